/*
 * Concrete user value that can be written to and rebuilt from an Android Parcel. writeToParcel
 * emits the fields in a fixed order, and CREATOR reads them back in exactly that order. Any
 * reordering or new field must change both sides together, and id and marketingAgreement carry a
 * leading int flag so null survives the round trip.
 */
package pl.quadetor.model.user;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

final class AutoValue_User extends $AutoValue_User {

    AutoValue_User(
            String firstName, String lastName, String email, String phone, List<UserProfileCard> creditCards, List<UserProfileAddress> addresses, String id,
            Boolean marketingAgreement) {
        super(firstName, lastName, email, phone, creditCards, addresses, id, marketingAgreement);
    }

    /**
     * Arguments are evaluated left to right, so each flag int is consumed before its value. A
     * stored marketingAgreement of true reads 0, meaning present, then 1, giving true.
     */
    public static final Parcelable.Creator<AutoValue_User> CREATOR
            = new Parcelable.Creator<AutoValue_User>() {
        @Override
        public AutoValue_User createFromParcel(Parcel in) {
            return new AutoValue_User(
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readArrayList(User.class.getClassLoader()),
                    in.readArrayList(User.class.getClassLoader()),
                    in.readInt() == 0 ? in.readString() : null,
                    in.readInt() == 0 ? in.readInt() == 1 : null
            );
        }

        @Override
        public AutoValue_User[] newArray(int size) {
            return new AutoValue_User[size];
        }
    };

    /**
     * 0 declares no special contents such as file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(firstName());
        parcel.writeString(lastName());
        parcel.writeString(email());
        parcel.writeString(phone());
        // Lists go out with writeList and come back through readArrayList with User's class
        // loader, so rebuilt lists are ArrayLists.
        parcel.writeList(creditCards());
        parcel.writeList(addresses());

        // A leading 1 marks a null value, a leading 0 a present one
        if (id() == null) {
            parcel.writeInt(1);
        } else {
            parcel.writeInt(0);
            parcel.writeString(id());
        }

        if (marketingAgreement() == null) {
            parcel.writeInt(1);
        } else {
            parcel.writeInt(0);
            parcel.writeInt(marketingAgreement() ? 1 : 0);
        }
    }

}

package pl.quadetor.model;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_Address extends $AutoValue_Address {

    AutoValue_Address(
            String city,
            String street,
            String streetNumber,
            String apartmentNumber,
            String zipCode,
            String url) {
        super(city, street, streetNumber, apartmentNumber, zipCode, url);
    }

    /**
     * Reading must follow exactly the order writeToParcel uses: city, then the five optional
     * fields, each prefixed with its null flag.
     */
    public static final Parcelable.Creator<AutoValue_Address> CREATOR
            = new Parcelable.Creator<AutoValue_Address>() {
        @Override
        public AutoValue_Address createFromParcel(Parcel in) {
            // Flag 0 means a value follows, 1 means null with nothing after it.
            return new AutoValue_Address(
                    in.readString(),
                    in.readInt() == 0 ? in.readString() : null,
                    in.readInt() == 0 ? in.readString() : null,
                    in.readInt() == 0 ? in.readString() : null,
                    in.readInt() == 0 ? in.readString() : null,
                    in.readInt() == 0 ? in.readString() : null
            );
        }

        @Override
        public AutoValue_Address[] newArray(int size) {
            return new AutoValue_Address[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // City is written without a null flag because it can never be null.
        parcel.writeString(city());
        writeNullable(parcel, street());
        writeNullable(parcel, streetNumber());
        writeNullable(parcel, apartmentNumber());
        writeNullable(parcel, zipCode());
        writeNullable(parcel, url());
    }

    // A leading 1 marks a null value, a leading 0 a present one
    private static void writeNullable(Parcel parcel, String value) {
        if (value == null) {
            parcel.writeInt(1);
        } else {
            parcel.writeInt(0);
            parcel.writeString(value);
        }
    }

}

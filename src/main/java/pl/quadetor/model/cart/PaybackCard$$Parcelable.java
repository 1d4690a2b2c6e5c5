/*
 * Moves a PaybackCard across an Android Parcel. The card is stored as an identity key, followed on
 * first sight by its number, date of birth and postal code strings. writeToParcel and CREATOR
 * start a fresh IdentityCollection and delegate to the static write and read. Other wrappers can
 * call these with a shared collection, so a card referenced twice is stored once. The three
 * strings must be read back in the order they are written.
 */
package pl.quadetor.model.cart;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;
import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

public class PaybackCard$$Parcelable
    implements Parcelable, ParcelWrapper<PaybackCard>
{


    public static final Creator<PaybackCard$$Parcelable> CREATOR = new Creator<PaybackCard$$Parcelable>() {


        @Override
        public PaybackCard$$Parcelable createFromParcel(Parcel parcel) {
            return new PaybackCard$$Parcelable(PaybackCard$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public PaybackCard$$Parcelable[] newArray(int size) {
            return new PaybackCard$$Parcelable[size] ;
        }

    }
    ;
    private PaybackCard paybackCard$$0;

    public PaybackCard$$Parcelable(PaybackCard paybackCard$$2) {
        paybackCard$$0 = paybackCard$$2;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel$$0, int flags) {
        PaybackCard$$Parcelable.write(paybackCard$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(PaybackCard paybackCard$$1, Parcel parcel$$1, int flags$$0, IdentityCollection identityMap$$0) {
        int identity$$0 = identityMap$$0 .getKey(paybackCard$$1);
        // A card already in the collection is written as its key alone, and read resolves that key
        // from the same collection.
        if (identity$$0 != -1) {
            parcel$$1 .writeInt(identity$$0);
        } else {
            parcel$$1 .writeInt(identityMap$$0 .put(paybackCard$$1));
            // Parcel.writeString accepts null, so a null field comes back as null.
            parcel$$1 .writeString(paybackCard$$1 .getNumber());
            parcel$$1 .writeString(paybackCard$$1 .getDateOfBirth());
            parcel$$1 .writeString(paybackCard$$1 .getPostalCode());
        }
    }

    @Override
    public PaybackCard getParcel() {
        return paybackCard$$0;
    }

    public static PaybackCard read(Parcel parcel$$3, IdentityCollection identityMap$$1) {
        PaybackCard paybackCard$$3;
        int identity$$1 = parcel$$3 .readInt();
        // A reserved key means the card is referenced while it is still being built, so read has
        // no object to return.
        if (identityMap$$1 .containsKey(identity$$1)) {
            if (identityMap$$1 .isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            paybackCard$$3 = ((PaybackCard) identityMap$$1 .get(identity$$1));
        } else {
            // The slot is reserved before reading. Then the reservation and the parcel key both
            // map to the card built with the package-private constructor. That constructor stores
            // the strings exactly as read, skipping the prefix and dash handling of the public
            // paths.
            int reservation$$0 = identityMap$$1 .reserve();
            String number$$0;
            number$$0 = parcel$$3 .readString();
            String dateOfBirth$$0;
            dateOfBirth$$0 = parcel$$3 .readString();
            String postalCode$$0;
            postalCode$$0 = parcel$$3 .readString();
            paybackCard$$3 = new PaybackCard(number$$0, dateOfBirth$$0, postalCode$$0);
            identityMap$$1 .put(reservation$$0, paybackCard$$3);
            identityMap$$1 .put(identity$$1, paybackCard$$3);
        }
        return paybackCard$$3;
    }

}

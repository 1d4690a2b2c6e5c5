package pl.quadetor.model.payment;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;
import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

/**
 * Parcelable wrapper for PaymentSettingParameter. Write puts an int, creditCardId, masked_number,
 * the brand name and blikAppId, and read must take them back in that order.
 */
public class Payments$PaymentSettingParameter$$Parcelable implements Parcelable, ParcelWrapper<Payments.PaymentSettingParameter> {
    private Payments.PaymentSettingParameter paymentSettingParameter$$0;

    public static final Parcelable.Creator<Payments$PaymentSettingParameter$$Parcelable> CREATOR = new Parcelable.Creator<Payments$PaymentSettingParameter$$Parcelable>() {
        public Payments$PaymentSettingParameter$$Parcelable createFromParcel(Parcel parcel$$3) {
            // A new IdentityCollection instance starts each top-level read. When this is called from the item
            // wrapper, that wrapper's instance is used instead.
            return new Payments$PaymentSettingParameter$$Parcelable(Payments$PaymentSettingParameter$$Parcelable.read(parcel$$3, new IdentityCollection()));
        }

        public Payments$PaymentSettingParameter$$Parcelable[] newArray(int size) {
            return new Payments$PaymentSettingParameter$$Parcelable[size];
        }
    };

    public Payments$PaymentSettingParameter$$Parcelable(Payments.PaymentSettingParameter paymentSettingParameter$$2) {
        this.paymentSettingParameter$$0 = paymentSettingParameter$$2;
    }

    /**
     * Zero means the contents hold no file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel$$0, int flags) {
        Payments$PaymentSettingParameter$$Parcelable.write(paymentSettingParameter$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(Payments.PaymentSettingParameter paymentSettingParameter$$1, Parcel parcel$$1, int flags$$0, IdentityCollection identity$$1) {
        int identityHash$$0 = identity$$1.getKey(paymentSettingParameter$$1);
        // When a returns anything but -1, only that int is written and the four fields are
        // skipped, matching read's early return.
        if (identityHash$$0 != -1) {
            parcel$$1.writeInt(identityHash$$0);
        } else {
            parcel$$1.writeInt(identity$$1.put(paymentSettingParameter$$1));
            // writeString accepts null, so a missing card id or masked number comes back as null.
            parcel$$1.writeString(paymentSettingParameter$$1.getCreditCardId());
            parcel$$1.writeString(paymentSettingParameter$$1.getMasked_number());
            if (paymentSettingParameter$$1.getBrand() == null) {
                parcel$$1.writeString(null);
            } else {
                // Brand is stored by constant name, so "MASTERCARD" is written rather than its
                // JSON string "MasterCard".
                parcel$$1.writeString(paymentSettingParameter$$1.getBrand().name());
            }
            parcel$$1.writeString(paymentSettingParameter$$1.blikAppId);
        }
    }

    public Payments.PaymentSettingParameter getParcel() {
        return paymentSettingParameter$$0;
    }

    public static Payments.PaymentSettingParameter read(Parcel parcel$$5, IdentityCollection identity$$3) {
        int identityKey$$1 = parcel$$5.readInt();
        // When containsKey accepts the key, no fields follow in the parcel. The method then returns the
        // instance from get, or throws if isReserved is true.
        if (identity$$3.containsKey(identityKey$$1)) {
            if (identity$$3.isReserved(identityKey$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (Payments.PaymentSettingParameter) identity$$3.get(identityKey$$1);
        }
        Payments.PaymentSettingParameter paymentSettingParameter$$4;
        int key$$0 = identity$$3.reserve();
        String creditCardId = parcel$$5.readString();
        String maskedNumber = parcel$$5.readString();
        String brandName = parcel$$5.readString();
        // Rebuilds the object through the three-argument constructor. A brand name that is not a
        // PaymentMethod constant makes Enum.valueOf throw IllegalArgumentException.
        paymentSettingParameter$$4 = new Payments.PaymentSettingParameter(creditCardId, maskedNumber, brandName == null ? null : (Payments.PaymentMethod)Enum.valueOf(Payments.PaymentMethod.class, brandName));
        paymentSettingParameter$$4.blikAppId = parcel$$5.readString();
        identity$$3.put(key$$0, paymentSettingParameter$$4);
        identity$$3.put(identityKey$$1, paymentSettingParameter$$4);
        return paymentSettingParameter$$4;
    }
}

/*
 * Turns a Payments.PaymentSettingItem into an Android Parcel and back. write puts an identity key,
 * then the payment type and subtype as enum names, then passes the same Parcel and
 * IdentityCollection to the parameter wrapper. read takes these back in the same order. If an
 * instance is already in the current IdentityCollection, only its key is written, and read returns
 * the earlier instance for that key.
 */
package pl.quadetor.model.payment;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;
import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

public class Payments$PaymentSettingItem$$Parcelable implements Parcelable, ParcelWrapper<Payments.PaymentSettingItem> {
    /**
     * Must be non-null before writeToParcel, because write calls getPaymentType on it with no
     * check.
     */
    private Payments.PaymentSettingItem paymentSettingItem$$0;

    public static final Parcelable.Creator<Payments$PaymentSettingItem$$Parcelable> CREATOR = new Parcelable.Creator<Payments$PaymentSettingItem$$Parcelable>() {
        public Payments$PaymentSettingItem$$Parcelable createFromParcel(Parcel parcel$$3) {
            // Each top-level read starts with a new IdentityCollection instance, and the nested parameter read
            // receives that same instance.
            return new Payments$PaymentSettingItem$$Parcelable(Payments$PaymentSettingItem$$Parcelable.read(parcel$$3, new IdentityCollection()));
        }

        public Payments$PaymentSettingItem$$Parcelable[] newArray(int size) {
            return new Payments$PaymentSettingItem$$Parcelable[size];
        }
    };

    public Payments$PaymentSettingItem$$Parcelable(Payments.PaymentSettingItem paymentSettingItem$$2) {
        this.paymentSettingItem$$0 = paymentSettingItem$$2;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel$$0, int flags) {
        Payments$PaymentSettingItem$$Parcelable.write(paymentSettingItem$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(Payments.PaymentSettingItem paymentSettingItem$$1, Parcel parcel$$1, int flags$$0, IdentityCollection identity$$1) {
        // getKey gives -1 for an instance not yet recorded in this collection; any other value
        // means this pass already wrote it.
        int identityHash$$0 = identity$$1.getKey(paymentSettingItem$$1);
        if (identityHash$$0 != -1) {
            parcel$$1.writeInt(identityHash$$0);
        } else {
            // put records the item and returns the new key that read will look up; the fields
            // follow only in this branch.
            parcel$$1.writeInt(identity$$1.put(paymentSettingItem$$1));
            // Enums are written by name() so read can use Enum.valueOf; a null field is written as
            // a null string and reads back as null.
            if (paymentSettingItem$$1.getPaymentType() == null) {
                parcel$$1.writeString(null);
            } else {
                parcel$$1.writeString(paymentSettingItem$$1.getPaymentType().name());
            }
            if (paymentSettingItem$$1.getSubtype() == null) {
                parcel$$1.writeString(null);
            } else {
                parcel$$1.writeString(paymentSettingItem$$1.getSubtype().name());
            }
            // Parameters come last and share identity$$1, so read must reach them after subtype
            // using the same IdentityCollection.
            Payments$PaymentSettingParameter$$Parcelable.write(paymentSettingItem$$1.getParameters(), parcel$$1, flags$$0, identity$$1);
        }
    }

    public Payments.PaymentSettingItem getParcel() {
        return paymentSettingItem$$0;
    }

    public static Payments.PaymentSettingItem read(Parcel parcel$$5, IdentityCollection identity$$3) {
        int identityKey$$1 = parcel$$5.readInt();
        // When containsKey accepts the key, no fields follow in the parcel. The method then returns the
        // instance from get, or throws if isReserved is true.
        if (identity$$3.containsKey(identityKey$$1)) {
            if (identity$$3.isReserved(identityKey$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (Payments.PaymentSettingItem) identity$$3.get(identityKey$$1);
        }
        Payments.PaymentSettingItem paymentSettingItem$$4;
        // The slot is reserved before the nested parameters are read, so a key that points back to
        // this unfinished item reaches the isReserved throw.
        int key$$0 = identity$$3.reserve();
        String name$$0 = parcel$$5.readString();
        // Enum.valueOf throws IllegalArgumentException if the written name is not a PaymentMethod
        // constant.
        Payments.PaymentMethod paymentType$$0 = name$$0 == null ? null : (Payments.PaymentMethod) Enum.valueOf(Payments.PaymentMethod.class, name$$0);
        String name$$1 = parcel$$5.readString();
        Payments.PaymentMethod subtype$$0 = name$$1 == null ? null : (Payments.PaymentMethod) Enum.valueOf(Payments.PaymentMethod.class, name$$1);
        paymentSettingItem$$4 = new Payments.PaymentSettingItem(paymentType$$0, subtype$$0, Payments$PaymentSettingParameter$$Parcelable.read(parcel$$5, identity$$3));
        // Storing the item under both keys lets later references to either key resolve to this
        // instance.
        identity$$3.put(key$$0, paymentSettingItem$$4);
        identity$$3.put(identityKey$$1, paymentSettingItem$$4);
        return paymentSettingItem$$4;
    }
}

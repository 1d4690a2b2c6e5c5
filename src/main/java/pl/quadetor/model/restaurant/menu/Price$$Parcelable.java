/*
 * Copies a Price into an Android Parcel and back for the Parceler library, using an
 * IdentityCollection so a Price shared by several objects in one parcel is written once and
 * restored as one instance. After the identity, each of the five Integer fields is written as a
 * presence flag, -1 for null and 1 otherwise, followed by the value only when present. For
 * example, a current delivery price of 1500 with no takeaway price writes the identity, then 1,
 * 1500, then -1, then flags for the old prices and the discount. read consumes the same flags in
 * the same order and rebuilds the Price through its five-argument constructor.
 */
package pl.quadetor.model.restaurant.menu;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;
import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

public class Price$$Parcelable
        implements Parcelable, ParcelWrapper<Price> {
    /**
     * Price held by this wrapper, returned unchanged by getParcel.
     */
    private Price price$$0;

    public Price$$Parcelable(Price price$$2) {
        price$$0 = price$$2;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel$$0, int flags) {
        // Each top-level write starts its own identity numbering.
        write(price$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(Price price$$1, Parcel parcel$$1, int flags, IdentityCollection identityMap$$1) {
        // -1 means this Price has not been written yet in this pass.
        int identity$$1 = identityMap$$1.getKey(price$$1);
        if (identity$$1 != -1) {
            // A repeated Price is emitted only as its id, a back-reference resolved by read.
            parcel$$1.writeInt(identity$$1);
        } else {
            // The id from put comes first, because read takes it before any field.
            parcel$$1.writeInt(identityMap$$1.put(price$$1));
            if (price$$1.getCurrentDeliveryPrice() == null) {
                parcel$$1.writeInt(-1);
            } else {
                parcel$$1.writeInt(1);
                // The null check just above is required because writeInt unboxes the Integer,
                // which would throw on null.
                parcel$$1.writeInt(price$$1.getCurrentDeliveryPrice());
            }
            if (price$$1.getCurrentTakeawayPrice() == null) {
                parcel$$1.writeInt(-1);
            } else {
                parcel$$1.writeInt(1);
                parcel$$1.writeInt(price$$1.getCurrentTakeawayPrice());
            }
            if (price$$1.getOldDeliveryPrice() == null) {
                parcel$$1.writeInt(-1);
            } else {
                parcel$$1.writeInt(1);
                parcel$$1.writeInt(price$$1.getOldDeliveryPrice());
            }
            if (price$$1.getOldTakeawayPrice() == null) {
                parcel$$1.writeInt(-1);
            } else {
                parcel$$1.writeInt(1);
                parcel$$1.writeInt(price$$1.getOldTakeawayPrice());
            }
            if (price$$1.getDiscountPercent() == null) {
                parcel$$1.writeInt(-1);
            } else {
                parcel$$1.writeInt(1);
                parcel$$1.writeInt(price$$1.getDiscountPercent());
            }
        }
    }

    public Price getParcel() {
        return price$$0;
    }

    public static final Creator<Price$$Parcelable> CREATOR = new Creator<Price$$Parcelable>() {
        public Price$$Parcelable createFromParcel(Parcel parcel$$0) {
            return new Price$$Parcelable(read(parcel$$0, new IdentityCollection()));
        }

        public Price$$Parcelable[] newArray(int size) {
            return new Price$$Parcelable[size];
        }
    };

    public static Price read(Parcel parcel$$2, IdentityCollection identityMap$$2) {
        int identity$$2 = parcel$$2.readInt();
        int size$$0;
        if (identityMap$$2.containsKey(identity$$2)) {
            // A reserved id belongs to an object still being built, so reaching it again means a
            // reference loop.
            if (identityMap$$2.isReserved(identity$$2)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (Price) identityMap$$2.get(identity$$2);
        } else {
            // The reservation id returned by reserve is kept in size$$0 and later mapped to the
            // finished Price.
            size$$0 = identityMap$$2.reserve();
            Integer integer$$2;
            Integer integer$$3;
            Integer integer$$4;
            Integer integer$$5;
            Integer integer$$6;
            Price price$$3;
            // Each flag read here pairs with the -1 or 1 written by write; only a non-negative
            // flag is followed by a value.
            if (parcel$$2.readInt() < 0) {
                integer$$2 = null;
            } else {
                integer$$2 = parcel$$2.readInt();
            }
            if (parcel$$2.readInt() < 0) {
                integer$$3 = null;
            } else {
                integer$$3 = parcel$$2.readInt();
            }
            if (parcel$$2.readInt() < 0) {
                integer$$4 = null;
            } else {
                integer$$4 = parcel$$2.readInt();
            }
            if (parcel$$2.readInt() < 0) {
                integer$$5 = null;
            } else {
                integer$$5 = parcel$$2.readInt();
            }
            if (parcel$$2.readInt() < 0) {
                integer$$6 = null;
            } else {
                integer$$6 = parcel$$2.readInt();
            }
            // The constructor runs validatePrices, so a parcel with both current prices absent
            // throws IllegalArgumentException here.
            price$$3 = new Price(integer$$2, integer$$3, integer$$4, integer$$5, integer$$6);
            // Registered under both the reservation and the original id, so later back-references
            // return this instance.
            identityMap$$2.put(size$$0, price$$3);
            identityMap$$2.put(identity$$2, price$$3);
            return price$$3;
        }
    }
}

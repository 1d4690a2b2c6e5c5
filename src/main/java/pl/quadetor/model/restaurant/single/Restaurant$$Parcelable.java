/*
 * Flattens a Restaurant into an Android Parcel and rebuilds it, using Parceler's
 * IdentityCollection to write each instance once and refer back to it later by an int key.
 * writeToParcel and the CREATOR each start a fresh collection and hand off to the static write and
 * read. Those pass the same collection to the wrappers of nested types, so shared objects keep a
 * single identity across the whole graph. read must consume values in exactly the order write
 * emits them, so adding or reordering a field means changing both methods together.
 */
package pl.quadetor.model.restaurant.single;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.ParcelerRuntimeException;
import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

import pl.quadetor.model.delivery.DeliveryConditions;
import pl.quadetor.model.delivery.DeliveryConditions$$Parcelable;
import pl.quadetor.model.payment.Payments;
import pl.quadetor.model.payment.Payments$PaymentSettingItem$$Parcelable;
import pl.quadetor.model.restaurant.GeoPosition;
import pl.quadetor.model.restaurant.TransportType;
import pl.quadetor.model.restaurant.schedule.Schedule;
import pl.quadetor.model.restaurant.schedule.Schedule$$Parcelable;

public class Restaurant$$Parcelable
        implements Parcelable, ParcelWrapper<Restaurant> {
    /**
     * The instance that writeToParcel writes and getParcel returns; it is set once, in the
     * constructor.
     */
    private Restaurant restaurant$$0;
    /**
     * Lets the platform recreate the wrapper from a parcel; newArray only allocates an empty array
     * of the requested length.
     */
    public static final Parcelable.Creator<Restaurant$$Parcelable> CREATOR = new Parcelable.Creator<Restaurant$$Parcelable>() {
        public Restaurant$$Parcelable createFromParcel(Parcel parcel$$0) {
            // Each top-level read or write starts a new IdentityCollection, so identities never carry over
            // between parcels.
            return new Restaurant$$Parcelable(Restaurant$$Parcelable.read(parcel$$0, new IdentityCollection()));
        }

        public Restaurant$$Parcelable[] newArray(int size$$0) {
            return new Restaurant$$Parcelable[size$$0];
        }
    };
    /**
     * Marker for absent enum names: a null brand or transport type is written as a null string and
     * read back as null.
     */
    private static final String NULL_STRING = null;

    public Restaurant$$Parcelable(Restaurant restaurant$$2) {
        restaurant$$0 = restaurant$$2;
    }

    public void writeToParcel(Parcel parcel$$1, int flags) {
        write(restaurant$$0, parcel$$1, flags, new IdentityCollection());
    }

    /**
     * Writes the instance's identity key first. If the collection already holds this object, only
     * the key is written, so a second reference to the same Restaurant costs one int. Otherwise
     * the object is registered and every field follows.
     */
    public static void write(Restaurant restaurant$$1, Parcel parcel$$2, int flags$$0, IdentityCollection identityMap$$0) {
        int identity$$2 = identityMap$$0.getKey(restaurant$$1);
        if (identity$$2 != -1) {
            parcel$$2.writeInt(identity$$2);
        } else {
            identity$$2 = identityMap$$0.put(restaurant$$1);
            parcel$$2.writeInt(identity$$2);
            parcel$$2.writeLong(restaurant$$1.getId());
            // Enums travel by name(), and read restores them with Enum.valueOf, which throws if
            // the name no longer matches a constant.
            parcel$$2.writeString(restaurant$$1.getBrand() == null ? NULL_STRING : restaurant$$1.getBrand().name());
            parcel$$2.writeString(restaurant$$1.getName());
            parcel$$2.writeString(restaurant$$1.getLogoUrl());
            parcel$$2.writeString(restaurant$$1.getCityUrlName());
            // Lists carry a length prefix, with -1 meaning null. A null list writes -1 and reads
            // back as null, an empty list writes 0 and reads back as an empty ArrayList, and a
            // two-element list writes 2 followed by its two entries.
            if (restaurant$$1.getFoodTypes() == null) {
                parcel$$2.writeInt(-1);
            } else {
                parcel$$2.writeInt(restaurant$$1.getFoodTypes().size());
                for (FoodType foodType$$0 : restaurant$$1.getFoodTypes()) {
                    parcel$$2.writeParcelable(foodType$$0, flags$$0);
                }
            }
            parcel$$2.writeString(restaurant$$1.getAddress());
            parcel$$2.writeString(restaurant$$1.getPostalCode());
            parcel$$2.writeParcelable(restaurant$$1.getLocation(), flags$$0);
            parcel$$2.writeString(restaurant$$1.getInfo());
            parcel$$2.writeParcelable(restaurant$$1.getRestaurantReputation(), flags$$0);
            if (restaurant$$1.getPayments() == null) {
                parcel$$2.writeInt(-1);
            } else {
                parcel$$2.writeInt(restaurant$$1.getPayments().size());
                // Payment items go through their own wrapper with the shared identity collection,
                // so an item that appears twice is written in full only once.
                for (Payments.PaymentSettingItem iter$$0 : restaurant$$1.getPayments()) {
                    Payments$PaymentSettingItem$$Parcelable.write(iter$$0, parcel$$2, flags$$0, identityMap$$0);
                }
            }
            if (restaurant$$1.getTransportTypes() == null) {
                parcel$$2.writeInt(-1);
            } else {
                parcel$$2.writeInt(restaurant$$1.getTransportTypes().size());
                for (TransportType transportType$$0 : restaurant$$1.getTransportTypes()) {
                    parcel$$2.writeString(transportType$$0 == null ? NULL_STRING : transportType$$0.name());
                }
            }
            // Booleans are written as 1 or 0; read treats only 1 as true.
            parcel$$2.writeInt(restaurant$$1.isPremium() ? 1 : 0);
            parcel$$2.writeInt(restaurant$$1.isTest() ? 1 : 0);
            parcel$$2.writeInt(restaurant$$1.isPreOrderAvailable() ? 1 : 0);
            parcel$$2.writeInt(restaurant$$1.getDiscount());
            // Both schedules and the delivery conditions use the shared identity collection. If
            // the delivery and takeaway schedules are the same instance, the second write emits
            // only its key, and read returns one shared Schedule for both.
            Schedule$$Parcelable.write(restaurant$$1.getDeliverySchedule(), parcel$$2, flags$$0, identityMap$$0);
            Schedule$$Parcelable.write(restaurant$$1.getTakeawaySchedule(), parcel$$2, flags$$0, identityMap$$0);
            DeliveryConditions$$Parcelable.write(restaurant$$1.getDeliveryConditions(), parcel$$2, flags$$0, identityMap$$0);
            parcel$$2.writeString(restaurant$$1.getUrlName());
            // Read from the public field rather than through a getter.
            parcel$$2.writeInt(restaurant$$1.isNew ? 1 : 0);
            if (restaurant$$1.getLabelTypes() == null) {
                parcel$$2.writeInt(-1);
            } else {
                parcel$$2.writeInt(restaurant$$1.getLabelTypes().size());
                for (String string : restaurant$$1.getLabelTypes()) {
                    parcel$$2.writeString(string);
                }
            }
            // Written last, using Java serialization; the matching readSerializable is likewise
            // the last read before construction.
            parcel$$2.writeSerializable(restaurant$$1.getRestaurantSettings());
        }
    }

    public int describeContents() {
        return 0;
    }

    public Restaurant getParcel() {
        return restaurant$$0;
    }

    /**
     * Rebuilds a Restaurant from the parcel's current position, advancing it past everything write
     * emitted for that instance, nested objects included.
     */
    public static Restaurant read(Parcel parcel$$3, IdentityCollection identityMap$$1) {
        Restaurant restaurant$$4;
        int identity$$0 = parcel$$3.readInt();
        // A registered identity returns the stored instance without reading any fields. The
        // exception fires when isReserved flags the identity, which its message calls an instance loop.
        if (identityMap$$1.containsKey(identity$$0)) {
            if (identityMap$$1.isReserved(identity$$0)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            restaurant$$4 = (Restaurant) identityMap$$1.get(identity$$0);
        } else {
            // The key is reserved before any field is read, so a nested read that meets this
            // identity before the constructor runs sees it as reserved.
            int identity$$1 = identityMap$$1.reserve();
            long long$$0 = parcel$$3.readLong();
            String string$$0 = parcel$$3.readString();
            Brand brand$$0 = string$$0 == NULL_STRING ? null : Enum.valueOf(Brand.class, string$$0);
            String string$$1 = parcel$$3.readString();
            String string$$2 = parcel$$3.readString();
            String string$$3 = parcel$$3.readString();
            ArrayList<FoodType> arrayList$$0;
            int int$$0 = parcel$$3.readInt();
            // A negative count marks a null list, matching the -1 that write emits.
            if (int$$0 < 0) {
                arrayList$$0 = null;
            } else {
                arrayList$$0 = new ArrayList<>(int$$0);
                for (int int$$1 = 0; int$$1 < int$$0; int$$1++) {
                    // Nested Parcelable values are resolved through this class's class loader.
                    arrayList$$0.add((FoodType) parcel$$3.readParcelable(Restaurant$$Parcelable.class.getClassLoader()));
                }
            }
            String string$$4 = parcel$$3.readString();
            String string$$5 = parcel$$3.readString();
            GeoPosition geoPosition$$0 = (GeoPosition) parcel$$3.readParcelable(Restaurant$$Parcelable.class.getClassLoader());
            String string$$6 = parcel$$3.readString();
            RestaurantReputation restaurantReputation$$0 = (RestaurantReputation) parcel$$3.readParcelable(Restaurant$$Parcelable.class.getClassLoader());
            ArrayList<Payments.PaymentSettingItem> arrayList$$1;
            int int$$2 = parcel$$3.readInt();
            if (int$$2 < 0) {
                arrayList$$1 = null;
            } else {
                arrayList$$1 = new ArrayList<>(int$$2);
                for (int int$$3 = 0; int$$3 < int$$2; int$$3++) {
                    arrayList$$1.add(Payments$PaymentSettingItem$$Parcelable.read(parcel$$3, identityMap$$1));
                }
            }
            ArrayList<TransportType> arrayList$$2;
            int int$$4 = parcel$$3.readInt();
            if (int$$4 < 0) {
                arrayList$$2 = null;
            } else {
                arrayList$$2 = new ArrayList<>(int$$4);
                for (int int$$5 = 0; int$$5 < int$$4; int$$5++) {
                    String string$$7 = parcel$$3.readString();
                    arrayList$$2.add(string$$7 == NULL_STRING ? null : Enum.valueOf(TransportType.class, string$$7));
                }
            }
            boolean boolean$$0 = parcel$$3.readInt() == 1;
            boolean boolean$$1 = parcel$$3.readInt() == 1;
            boolean boolean$$2 = parcel$$3.readInt() == 1;
            int int$$6 = parcel$$3.readInt();
            Schedule schedule$$0 = Schedule$$Parcelable.read(parcel$$3, identityMap$$1);
            Schedule schedule$$1 = Schedule$$Parcelable.read(parcel$$3, identityMap$$1);
            DeliveryConditions deliveryConditions$$0 = DeliveryConditions$$Parcelable.read(parcel$$3, identityMap$$1);
            String string$$8 = parcel$$3.readString();
            boolean boolean$$3 = parcel$$3.readInt() == 1;
            ArrayList<String> arrayList$$3;
            int int$$7 = parcel$$3.readInt();
            if (int$$7 < 0) {
                arrayList$$3 = null;
            } else {
                arrayList$$3 = new ArrayList<>(int$$7);
                for (int int$$8 = 0; int$$8 < int$$7; int$$8++) {
                    arrayList$$3.add(parcel$$3.readString());
                }
            }
            RestaurantSettings restaurantSettings$$0 = (RestaurantSettings) parcel$$3.readSerializable();
            // All values are first gathered into locals because Restaurant's fields are final.
            // They are passed to its package-private constructor, whose parameter order differs
            // from the parcel order.
            restaurant$$4 = new Restaurant(long$$0, brand$$0, string$$1, string$$2, string$$3, arrayList$$0, string$$4, string$$5, geoPosition$$0, string$$6, restaurantReputation$$0, arrayList$$1, arrayList$$2, boolean$$0, boolean$$1, boolean$$2, int$$6, schedule$$0, schedule$$1, deliveryConditions$$0, string$$8, boolean$$3, arrayList$$3, restaurantSettings$$0);
            // The instance is stored under both the reserved key and the key read from the parcel,
            // so later references to either key in this parcel resolve to this instance instead of
            // being read again.
            identityMap$$1.put(identity$$1, restaurant$$4);
            identityMap$$1.put(identity$$0, restaurant$$4);
        }
        return restaurant$$4;
    }
}

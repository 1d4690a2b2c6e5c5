/*
 * Copies a Menu into an Android Parcel and back for the Parceler library. write emits an identity,
 * then the product category list, the condiments map, the extras map and the upsell list. Each
 * collection is written as a count, -1 for null, followed by its items, and each map entry as its
 * key string followed by its category. Categories go through ProductCategory$$Parcelable with the
 * shared IdentityCollection, so a category reachable from several collections is written once and
 * restored as one instance. read consumes the same sections in the same order and passes the
 * results to Menu's four-argument constructor.
 */
package pl.quadetor.model.restaurant.menu;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.parceler.ParcelerRuntimeException;
import org.parceler.IdentityCollection;
import org.parceler.MapsUtil;
import org.parceler.ParcelWrapper;

public class Menu$$Parcelable
        implements Parcelable, ParcelWrapper<Menu> {
    /**
     * Menu held by this wrapper, returned unchanged by getParcel.
     */
    private Menu menu$$0;

    public Menu$$Parcelable(Menu menu$$2) {
        menu$$0 = menu$$2;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel$$0, int flags) {
        // Each top-level write starts its own identity numbering.
        write(menu$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(Menu menu$$1, Parcel parcel$$1, int flags, IdentityCollection identityMap$$1) {
        // -1 means the menu has not been written yet in this pass.
        int identity$$1 = identityMap$$1.getKey(menu$$1);
        if (identity$$1 != -1) {
            // An already-written menu is emitted only as its id, which read resolves to the same
            // object.
            parcel$$1.writeInt(identity$$1);
        } else {
            // The new id is written before any field because read takes it first.
            parcel$$1.writeInt(identityMap$$1.put(menu$$1));
            if (menu$$1.getProductCategories() == null) {
                // -1 marks a null list; an empty list is written as 0 and read back as empty.
                parcel$$1.writeInt(-1);
            } else {
                parcel$$1.writeInt(menu$$1.getProductCategories().size());
                for (ProductCategory productCategory : menu$$1.getProductCategories()) {
                    ProductCategory$$Parcelable.write(productCategory, parcel$$1, flags, identityMap$$1);
                }
            }
            if (menu$$1.getCondimentsCategories() == null) {
                parcel$$1.writeInt(-1);
            } else {
                parcel$$1.writeInt(menu$$1.getCondimentsCategories().size());
                // Entries are written in the source map's iteration order, but read puts them into
                // a HashMap, so a map with a defined order loses that order on the way back.
                for (Map.Entry<String, ProductCategory> entry : menu$$1.getCondimentsCategories().
                        entrySet()) {
                    parcel$$1.writeString(entry.getKey());
                    ProductCategory$$Parcelable.write(entry.getValue(), parcel$$1, flags,
                            identityMap$$1);
                }
            }
            if (menu$$1.getExtrasCategories() == null) {
                parcel$$1.writeInt(-1);
            } else {
                parcel$$1.writeInt(menu$$1.getExtrasCategories().size());
                for (Map.Entry<String, ProductCategory> entry : menu$$1.getExtrasCategories().
                        entrySet()) {
                    parcel$$1.writeString(entry.getKey());
                    ProductCategory$$Parcelable.write(entry.getValue(), parcel$$1, flags,
                            identityMap$$1);
                }
            }
            if (menu$$1.getUpsellCategories() == null) {
                parcel$$1.writeInt(-1);
            } else {
                parcel$$1.writeInt(menu$$1.getUpsellCategories().size());
                for (UpsellCategories upsellCategories : menu$$1.getUpsellCategories()) {
                    // Upsell entries are Java-serialized one by one outside the identity map, so
                    // an entry appearing twice is written twice and comes back as two separate
                    // objects.
                    parcel$$1.writeSerializable(upsellCategories);
                }
            }
        }
    }

    public Menu getParcel() {
        return menu$$0;
    }

    public static final Creator<Menu$$Parcelable> CREATOR = new Creator<Menu$$Parcelable>() {
        public Menu$$Parcelable createFromParcel(Parcel parcel$$0) {
            return new Menu$$Parcelable(read(parcel$$0, new IdentityCollection()));
        }

        public Menu$$Parcelable[] newArray(int size) {
            return new Menu$$Parcelable[size];
        }
    };

    public static Menu read(Parcel parcel$$2, IdentityCollection identityMap$$2) {
        int identity$$2 = parcel$$2.readInt();
        if (identityMap$$2.containsKey(identity$$2)) {
            // A reserved id belongs to an object still being built, so a reference back to it
            // means a loop that cannot be resolved while reading.
            if (identityMap$$2.isReserved(identity$$2)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (Menu) identityMap$$2.get(identity$$2);
        } else {
            // A slot is reserved before the nested category reads run and is filled with the
            // finished Menu afterwards.
            int reservation$$0 = identityMap$$2.reserve();
            int size$$1 = parcel$$2.readInt();
            ArrayList<ProductCategory> productCategories$$0;
            if (size$$1 < 0) {
                productCategories$$0 = null;
            } else {
                productCategories$$0 = new ArrayList<ProductCategory>(size$$1);
                for (int i$$1 = 0; i$$1 < size$$1; ++i$$1) {
                    productCategories$$0.add(ProductCategory$$Parcelable.read(parcel$$2, identityMap$$2));
                }
            }
            // size$$1 is reused to hold the count of each section in turn.
            size$$1 = parcel$$2.readInt();
            HashMap<String, ProductCategory> condimentsCategories$$0;
            if (size$$1 < 0) {
                condimentsCategories$$0 = null;
            } else {
                // Map capacity is derived from the stored count; if the same key appears twice,
                // the later put replaces the earlier value.
                condimentsCategories$$0 = new HashMap<String, ProductCategory>(MapsUtil.initialHashMapCapacity(size$$1));
                for (int i$$1 = 0; i$$1 < size$$1; ++i$$1) {
                    String key$$1 = parcel$$2.readString();
                    condimentsCategories$$0.put(key$$1, ProductCategory$$Parcelable.read(parcel$$2, identityMap$$2));
                }
            }
            size$$1 = parcel$$2.readInt();
            HashMap<String, ProductCategory> extrasCategories$$0;
            if (size$$1 < 0) {
                extrasCategories$$0 = null;
            } else {
                extrasCategories$$0 = new HashMap<String, ProductCategory>(MapsUtil.initialHashMapCapacity(size$$1));
                for (int i$$1 = 0; i$$1 < size$$1; ++i$$1) {
                    String key$$1 = parcel$$2.readString();
                    extrasCategories$$0.put(key$$1, ProductCategory$$Parcelable.read(parcel$$2, identityMap$$2));
                }
            }
            size$$1 = parcel$$2.readInt();
            ArrayList<UpsellCategories> upsellCategories$$0;
            if (size$$1 < 0) {
                upsellCategories$$0 = null;
            } else {
                upsellCategories$$0 = new ArrayList<UpsellCategories>(size$$1);
                for (int i$$1 = 0; i$$1 < size$$1; ++i$$1) {
                    // Throws ClassCastException if the serialized object is not an
                    // UpsellCategories.
                    upsellCategories$$0.add(
                            (UpsellCategories) parcel$$2.readSerializable());
                }
            }
            // All four collections must be read first, because Menu takes them only through its
            // constructor.
            Menu menu$$3 = new Menu(productCategories$$0, condimentsCategories$$0, extrasCategories$$0, upsellCategories$$0);
            // Registered under both the reservation and the original id, so later back-references
            // return this instance.
            identityMap$$2.put(reservation$$0, menu$$3);
            identityMap$$2.put(identity$$2, menu$$3);
            return menu$$3;
        }
    }
}

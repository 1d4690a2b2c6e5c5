/*
 * Writes a ProductConfiguration into an Android Parcel and rebuilds it from one, using the
 * Parceler library's IdentityCollection. The static write method puts an identity key first and
 * then the variant, the quantity, the category-to-products map and the irregular flag. The static
 * read method takes the same values back in the same order. Nested objects go to the Variant,
 * ProductCategory and Product wrappers with the same IdentityCollection, so an object reached
 * twice in one call tree can be stored once and referenced afterwards. CREATOR and writeToParcel
 * are the Parcelable entry points, and each of them starts a new collection.
 */
package pl.quadetor.model.restaurant.menu;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.parceler.ParcelerRuntimeException;
import org.parceler.IdentityCollection;
import org.parceler.MapsUtil;
import org.parceler.ParcelWrapper;

/**
 * Holds a single ProductConfiguration so it can travel as a Parcelable, and getParcel hands that
 * instance back.
 */
public class ProductConfiguration$$Parcelable
    implements Parcelable, ParcelWrapper<ProductConfiguration>
{

    private ProductConfiguration productConfiguration$$0;
    public final static Creator<ProductConfiguration$$Parcelable> CREATOR = new Creator<ProductConfiguration$$Parcelable>() {


        @Override
        public ProductConfiguration$$Parcelable createFromParcel(Parcel parcel$$6) {
            // Each top-level unparcel gets its own IdentityCollection, so shared references are
            // matched only inside one read call tree.
            return new ProductConfiguration$$Parcelable(read(parcel$$6, new IdentityCollection()));
        }

        @Override
        public ProductConfiguration$$Parcelable[] newArray(int size) {
            return new ProductConfiguration$$Parcelable[size] ;
        }

    }
    ;

    public ProductConfiguration$$Parcelable(ProductConfiguration productConfiguration$$4) {
        productConfiguration$$0 = productConfiguration$$4;
    }

    @Override
    public void writeToParcel(Parcel parcel$$7, int flags) {
        // A new collection for each top-level write means the keys written here only have meaning
        // to a read that also starts empty.
        write(productConfiguration$$0, parcel$$7, flags, new IdentityCollection());
    }

    /**
     * The values are written in a fixed order (key, variant, quantity, map, flag), and read
     * depends on exactly that order.
     */
    public static void write(ProductConfiguration productConfiguration$$5, Parcel parcel$$8, int flags, IdentityCollection identityMap$$0) {
        int identity$$3 = identityMap$$0 .getKey(productConfiguration$$5);
        // If this instance was already written in the current call tree, only its key is stored,
        // and read resolves that key to the instance it built earlier.
        if (identity$$3 != -1) {
                            parcel$$8 .writeInt(identity$$3);
        }
         else {
                            // put registers the instance and returns its new key, and the key is
                            // written before any field; a nested reference back to this object
                            // then writes just the key instead of recursing.
                            parcel$$8 .writeInt(identityMap$$0 .put(productConfiguration$$5));
                            Variant$$Parcelable.write(productConfiguration$$5 .getVariant(), parcel$$8, flags, identityMap$$0 );
                            parcel$$8 .writeInt(productConfiguration$$5 .getQuantity());
                            // -1 marks a null map, so read can tell it apart from an empty map,
                            // which is written as 0.
                            if ((productConfiguration$$5 .getIngredientConfiguration() )== null) {
                parcel$$8 .writeInt(-1);
            }
             else {
                parcel$$8 .writeInt(productConfiguration$$5 .getIngredientConfiguration().size());
                // For example, a map {A=[p1,p2], B=null} is written as 2, A, 2, p1, p2, B, -1,
                // with the entries in the map's own iteration order.
                for (Iterator<Map.Entry<ProductCategory, List<Product>>> iterator$$1 = productConfiguration$$5 .getIngredientConfiguration().entrySet().iterator(); iterator$$1 .hasNext(); ) {
                    Map.Entry<ProductCategory, List<Product>> map$$0 = iterator$$1 .next();
                    ProductCategory$$Parcelable.write(map$$0 .getKey(), parcel$$8, flags, identityMap$$0 );
                    if ((map$$0 .getValue() )== null) {
                        parcel$$8 .writeInt(-1);
                    }
                     else {
                        parcel$$8 .writeInt(map$$0 .getValue().size());
                        for (Iterator<Product> iterator$$2 = map$$0 .getValue().iterator(); iterator$$2 .hasNext(); ) {
                            Product product = iterator$$2 .next();
                            Product$$Parcelable.write(product, parcel$$8, flags, identityMap$$0 );
                        }
                    }
                }
            }
            // The flag goes last as 1 or 0, after all nested objects.
            parcel$$8 .writeInt((productConfiguration$$5 .isIrregular() ? (int) 1 : (int) 0));
        }
    }

    @Override
    public ProductConfiguration getParcel() {
        return productConfiguration$$0;
    }

    /**
     * Rebuilds one ProductConfiguration, or returns the instance already built for a key seen
     * earlier in the same IdentityCollection.
     */
    public static ProductConfiguration read(Parcel parcel$$9, IdentityCollection identityMap$$1) {
        int identity$$4 = parcel$$9 .readInt();
        if (identityMap$$1 .containsKey(identity$$4)) {
            // A key that is reserved but not yet filled belongs to an object that is still being
            // built further up the stack, and read cannot return it yet.
            if (identityMap$$1 .isReserved(identity$$4)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((ProductConfiguration) identityMap$$1 .get(identity$$4));
        }
        // Reserve an identity for the instance under construction
        int reservation = identityMap$$1 .reserve();
        // The reads must match write value for value, because a Parcel has no field names and a
        // single misplaced read shifts every later value.
        Variant variant = Variant$$Parcelable.read(parcel$$9, identityMap$$1 );
        int quantity = parcel$$9 .readInt();
        int categoryCount = parcel$$9 .readInt();
        Map<ProductCategory, List<Product>> ingredientConfiguration = null;
        // A count of -1 means the map was null; 0 gives an empty HashMap.
        if (categoryCount >= 0) {
            ingredientConfiguration = new HashMap<ProductCategory, List<Product>>(MapsUtil.initialHashMapCapacity(categoryCount));
            for (int i = 0; i < categoryCount; i++) {
                ProductCategory category = ProductCategory$$Parcelable.read(parcel$$9, identityMap$$1 );
                int productCount = parcel$$9 .readInt();
                List<Product> products;
                // Same convention for each category's list: a negative count keeps a null list as
                // the value for that category.
                if (productCount < 0) {
                    products = null;
                }
                 else {
                    products = new ArrayList<Product>(productCount);
                    for (int j = 0; j < productCount; j++) {
                        products.add(Product$$Parcelable.read(parcel$$9, identityMap$$1 ));
                    }
                }
                ingredientConfiguration.put(category, products);
            }
        }
        // The three-argument constructor leaves irregular false, so the flag is set separately
        // below.
        ProductConfiguration configuration = new ProductConfiguration(variant, quantity, ingredientConfiguration);
        // The reserved slot is filled as soon as the object exists, which ends the loop guard for
        // this instance.
        identityMap$$1 .put(reservation, configuration);
        // The flag is read only here because it is the last value write emits, after every nested
        // object.
        configuration.setIrregular(parcel$$9 .readInt() == 1);
        // The instance is also stored under the key read from the stream, so later references with
        // that key return this object.
        identityMap$$1 .put(identity$$4, configuration);
        return configuration;
    }

    @Override
    public int describeContents() {
        // Returns 0: the Parcel holds no file descriptors.
        return 0;
    }

}

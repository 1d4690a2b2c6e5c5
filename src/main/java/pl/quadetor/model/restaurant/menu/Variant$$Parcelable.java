/*
 * Writes a Variant into an Android Parcel and reads it back with the Parceler library's
 * IdentityCollection. write stores an identity key, then the id, name, price, the category list,
 * the selected-by-default flag and the extra fields. read takes them back in that same order and
 * calls Variant's package-private constructor, which is reachable because this class shares its
 * package. Price, ProductCategory and ExtraFields are handled by their own wrappers using the same
 * collection, so references repeated within one call tree can be resolved by key.
 */
package pl.quadetor.model.restaurant.menu;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Iterator;

import org.parceler.ParcelerRuntimeException;
import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

/**
 * Wraps a single Variant for Parcelable transport, and getParcel returns that wrapped instance.
 */
public class Variant$$Parcelable
    implements Parcelable, ParcelWrapper<Variant>
{

    private Variant variant$$0;
    public final static Creator<Variant$$Parcelable> CREATOR = new Creator<Variant$$Parcelable>() {


        @Override
        public Variant$$Parcelable createFromParcel(Parcel parcel$$6) {
            // A fresh IdentityCollection per top-level read means keys resolve only within that
            // one read.
            return new Variant$$Parcelable(read(parcel$$6, new IdentityCollection()));
        }

        @Override
        public Variant$$Parcelable[] newArray(int size) {
            return new Variant$$Parcelable[size] ;
        }

    }
    ;

    public Variant$$Parcelable(Variant variant$$4) {
        variant$$0 = variant$$4;
    }

    @Override
    public void writeToParcel(Parcel parcel$$7, int flags) {
        write(variant$$0, parcel$$7, flags, new IdentityCollection());
    }

    /**
     * The write order here is a contract with read, because a Parcel is a flat stream with no
     * field names.
     */
    public static void write(Variant variant$$5, Parcel parcel$$8, int flags, IdentityCollection identityMap$$0) {
        int identity$$3 = identityMap$$0 .getKey(variant$$5);
        // An instance already written in this call tree is stored as its key alone.
        if (identity$$3 != -1) {
                            parcel$$8 .writeInt(identity$$3);
        }
         else {
                            // The key is written before the fields, so nested objects that point
                            // back to this variant can be written as that key.
                            parcel$$8 .writeInt(identityMap$$0 .put(variant$$5));
                            parcel$$8 .writeString(variant$$5 .getId());
                            parcel$$8 .writeString(variant$$5 .getName());
                            Price$$Parcelable.write(variant$$5 .getPrice(), parcel$$8, flags, identityMap$$0 );
                            // -1 marks a null category list and 0 an empty one.
                            if ((variant$$5 .getCategories() )== null) {
                parcel$$8 .writeInt(-1);
            }
             else {
                parcel$$8 .writeInt(variant$$5 .getCategories().size());
                for (Iterator< ProductCategory > iterator$$1 = variant$$5 .getCategories().iterator(); iterator$$1 .hasNext(); ) {
                    ProductCategory productCategory = iterator$$1 .next();
                    ProductCategory$$Parcelable.write(productCategory, parcel$$8, flags, identityMap$$0 );
                }
            }
            // The boolean is stored as an int, 1 or 0.
            parcel$$8 .writeInt((variant$$5 .isSelectedByDefault() ? (int) 1 : (int) 0));
            ExtraFields$$Parcelable.write(variant$$5 .getExtraFields(), parcel$$8, flags, identityMap$$0 );
        }
    }

    @Override
    public Variant getParcel() {
        return variant$$0;
    }

    /**
     * Returns the instance already built for a known key, or builds a new Variant from the stream.
     */
    public static Variant read(Parcel parcel$$9, IdentityCollection identityMap$$1) {
        int identity$$4 = parcel$$9 .readInt();
        if (identityMap$$1 .containsKey(identity$$4)) {
            // A reserved key whose object is not yet built means a reference loop that read cannot
            // resolve, so it throws.
            if (identityMap$$1 .isReserved(identity$$4)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((Variant) identityMap$$1 .get(identity$$4));
        }
        // Reserve an identity for the instance under construction
        int reservation = identityMap$$1 .reserve();
        // Each read mirrors one write call, in the same position.
        String id = parcel$$9 .readString();
        String name = parcel$$9 .readString();
        Price price = Price$$Parcelable.read(parcel$$9, identityMap$$1 );
        int categoryCount = parcel$$9 .readInt();
        ArrayList<ProductCategory> categories;
        // Any negative count gives back a null list, so the null state set by write is kept.
        if (categoryCount < 0) {
            categories = null;
        }
         else {
            categories = new ArrayList<ProductCategory>(categoryCount);
            for (int i = 0; i < categoryCount; i++) {
                categories.add(ProductCategory$$Parcelable.read(parcel$$9, identityMap$$1 ));
            }
        }
        // Any value other than 1 reads as false.
        boolean selectedByDefault = (parcel$$9 .readInt() == 1);
        ExtraFields extraFields = ExtraFields$$Parcelable.read(parcel$$9, identityMap$$1 );
        // All six values are needed before construction because every field of Variant except
        // extraFields is final.
        Variant variant$$3 = new Variant(id, name, price, categories, selectedByDefault, extraFields);
        // Fills the slot reserved before the nested reads, then also registers the instance under
        // its stream key.
        identityMap$$1 .put(reservation, variant$$3);
        identityMap$$1 .put(identity$$4, variant$$3);
        return variant$$3;
    }

    @Override
    public int describeContents() {
        return 0;
    }

}

/*
 * Copies an IngredientCategory into an Android Parcel and back, following the Parceler library's
 * ParcelWrapper contract. writeToParcel and CREATOR each start a fresh IdentityCollection and pass
 * it to the static write and read, which hand the same collection down to Ingredient$$Parcelable.
 * An object reached twice is therefore written in full once and later only by its id, and read
 * returns the same instance for that id. read must consume values in exactly the order write
 * produces them: identity, id, name, ingredient count and items, button type name, index.
 */
package pl.quadetor.model.restaurant.menu;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.ParcelerRuntimeException;
import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

public class IngredientCategory$$Parcelable
        implements Parcelable, ParcelWrapper<IngredientCategory> {
    /**
     * Wrapped category, stored as passed in and returned unchanged by getParcel.
     */
    private IngredientCategory ingredientCategory$$0;

    public IngredientCategory$$Parcelable(IngredientCategory ingredientCategory$$2) {
        ingredientCategory$$0 = ingredientCategory$$2;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel$$0, int flags) {
        // A new IdentityCollection for each top-level write means identity numbering starts over
        // in every parcel.
        write(ingredientCategory$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(IngredientCategory ingredientCategory$$1, Parcel parcel$$1, int flags, IdentityCollection identityMap$$1) {
        // -1 means this instance has not been written yet in this pass; any other value is the id
        // it was given earlier.
        int identity$$1 = identityMap$$1.getKey(ingredientCategory$$1);
        if (identity$$1 != -1) {
            // Only the id is written, as a back-reference; read looks it up instead of reading
            // fields.
            parcel$$1.writeInt(identity$$1);
        } else {
            // put registers the instance and returns its new id, which must precede the fields
            // because read takes the id first.
            parcel$$1.writeInt(identityMap$$1.put(ingredientCategory$$1));
            parcel$$1.writeString(ingredientCategory$$1.getId());
            parcel$$1.writeString(ingredientCategory$$1.getName());
            if (ingredientCategory$$1.getIngredients() == null) {
                // A count of -1 marks a null list, so it comes back as null rather than as an
                // empty list, which is written as 0.
                parcel$$1.writeInt(-1);
            } else {
                parcel$$1.writeInt(ingredientCategory$$1.getIngredients().size());
                for (Ingredient ingredient : ingredientCategory$$1.getIngredients()) {
                    // Sharing identityMap$$1 with the nested writer lets an Ingredient that
                    // appears in several places be written in full only once.
                    Ingredient$$Parcelable.write(ingredient, parcel$$1, flags, identityMap$$1);
                }
            }
            ButtonType buttonType = ingredientCategory$$1.getButtonType();
            // The enum is stored by constant name, and a null button type as a null string.
            parcel$$1.writeString(
                    buttonType == null ? null : buttonType.name());
            parcel$$1.writeInt(ingredientCategory$$1.getIndex());
        }
    }

    public IngredientCategory getParcel() {
        return ingredientCategory$$0;
    }

    public static final Creator<IngredientCategory$$Parcelable> CREATOR = new Creator<IngredientCategory$$Parcelable>() {
        public IngredientCategory$$Parcelable createFromParcel(Parcel parcel$$0) {
            return new IngredientCategory$$Parcelable(read(parcel$$0, new IdentityCollection()));
        }

        public IngredientCategory$$Parcelable[] newArray(int size) {
            return new IngredientCategory$$Parcelable[size];
        }
    };

    public static IngredientCategory read(Parcel parcel$$2, IdentityCollection identityMap$$2) {
        int identity$$2 = parcel$$2.readInt();
        // A known id is either a finished object, which is returned as is, or a reserved slot
        // whose object is still being built, which can only be reached again through a reference
        // loop.
        if (identityMap$$2.containsKey(identity$$2)) {
            if (identityMap$$2.isReserved(identity$$2)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (IngredientCategory) identityMap$$2.get(identity$$2);
        } else {
            // The slot is reserved before the nested reads run and is filled with the finished
            // category once it is constructed.
            int reservation$$0 = identityMap$$2.reserve();
            String identifier$$0 = parcel$$2.readString();
            String name$$0 = parcel$$2.readString();
            int size$$0 = parcel$$2.readInt();
            ArrayList<Ingredient> ingredients$$0;
            // A negative count is the null marker written by write.
            if (size$$0 < 0) {
                ingredients$$0 = null;
            } else {
                ingredients$$0 = new ArrayList<Ingredient>(size$$0);
                for (int i$$7 = 0; i$$7 < size$$0; ++i$$7) {
                    ingredients$$0.add(Ingredient$$Parcelable.read(parcel$$2, identityMap$$2));
                }
            }
            String buttonTypeName$$0 = parcel$$2.readString();
            // valueOf throws IllegalArgumentException if the stored name matches no ButtonType
            // constant.
            ButtonType buttonType$$0 = buttonTypeName$$0 == null ? null : ButtonType.valueOf(buttonTypeName$$0);
            int index$$0 = parcel$$2.readInt();
            // Every field is read before construction because the category receives them all
            // through its constructor.
            IngredientCategory ingredientCategory$$3 = new IngredientCategory(
                    identifier$$0,
                    name$$0,
                    ingredients$$0,
                    buttonType$$0,
                    index$$0
            );
            // Storing the object under both the reservation and the original id lets later
            // back-references in the same parcel resolve to this instance.
            identityMap$$2.put(reservation$$0, ingredientCategory$$3);
            identityMap$$2.put(identity$$2, ingredientCategory$$3);
            return ingredientCategory$$3;
        }
    }
}

/*
 * Parceler wrapper that writes an IngredientsDiff into an Android Parcel and reads it back. write
 * and read must keep the same field order: an identity int, then the toAdd list, then the toRemove
 * list. Each list is a length followed by its strings, and -1 marks a null list. The
 * IdentityCollection ensures an instance seen twice in one parcel is written once and restored as
 * one shared object.
 */
package pl.quadetor.utils;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class IngredientsDiff$$Parcelable
implements Parcelable,
ParcelWrapper<IngredientsDiff> {
    public static final Parcelable.Creator<IngredientsDiff$$Parcelable> CREATOR = new Parcelable.Creator<IngredientsDiff$$Parcelable>(){

        @Override
        public IngredientsDiff$$Parcelable createFromParcel(Parcel parcel) {
            // Each top-level unparcel starts with an empty identity collection, so identities are
            // only meaningful within one parcel.
            return new IngredientsDiff$$Parcelable(IngredientsDiff$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public IngredientsDiff$$Parcelable[] newArray(int size) {
            return new IngredientsDiff$$Parcelable[size];
        }
    };
    private IngredientsDiff ingredientsDiff$$0;

    public IngredientsDiff$$Parcelable(IngredientsDiff ingredientsDiff) {
        this.ingredientsDiff$$0 = ingredientsDiff;
    }

    public static IngredientsDiff read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        // An identity already in the map means this instance was written earlier, so only the int
        // was stored and the existing object is returned.
        if (identityMap.containsKey(identity)) {
            // A reserved but unfilled slot means the object is still being built, which signals a
            // reference cycle.
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (IngredientsDiff) identityMap.get(identity);
        }
        // The slot is reserved before reading the fields so that any nested reference back to this
        // object is detected as a loop.
        int reservation = identityMap.reserve();
        int toAddSize = parcel.readInt();
        ArrayList<String> toAdd;
        // A size of -1 comes from write for a null list, and any negative size restores null.
        if (toAddSize < 0) {
            toAdd = null;
        } else {
            toAdd = new ArrayList<String>(toAddSize);
            for (int index = 0; index < toAddSize; ++index) {
                toAdd.add(parcel.readString());
            }
        }
        int toRemoveSize = parcel.readInt();
        ArrayList<String> toRemove = null;
        if (toRemoveSize >= 0) {
            toRemove = new ArrayList<String>(toRemoveSize);
            for (int index = 0; index < toRemoveSize; ++index) {
                toRemove.add(parcel.readString());
            }
        }
        IngredientsDiff ingredientsDiff = new IngredientsDiff(toAdd, toRemove);
        // The object is stored under both the reservation and the parcel identity so later
        // references by either key resolve to it.
        identityMap.put(reservation, ingredientsDiff);
        identityMap.put(identity, ingredientsDiff);
        return ingredientsDiff;
    }

    public static void write(IngredientsDiff ingredientsDiff, Parcel parcel, int flags, IdentityCollection identityMap) {
        // getKey returns -1 for an instance not yet written in this parcel.
        int identity = identityMap.getKey(ingredientsDiff);
        if (identity != -1) {
            parcel.writeInt(identity);
            return;
        }
        // put assigns and returns a new identity, which read later uses as the lookup key.
        parcel.writeInt(identityMap.put(ingredientsDiff));
        if (ingredientsDiff.getToAdd() == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(ingredientsDiff.getToAdd().size());
            for (String item : ingredientsDiff.getToAdd()) {
                parcel.writeString(item);
            }
        }
        if (ingredientsDiff.getToRemove() == null) {
            parcel.writeInt(-1);
            // The early return skips the list loop because a null toRemove is fully encoded by -1.
            return;
        }
        parcel.writeInt(ingredientsDiff.getToRemove().size());
        for (String item : ingredientsDiff.getToRemove()) {
            parcel.writeString(item);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public IngredientsDiff getParcel() {
        return this.ingredientsDiff$$0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // A fresh IdentityCollection per write matches the fresh one that createFromParcel uses.
        IngredientsDiff$$Parcelable.write(this.ingredientsDiff$$0, parcel, flags, new IdentityCollection());
    }
}

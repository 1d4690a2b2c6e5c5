/*
 * Moves a Suggest across an Android Parcel. It writes an identity key and, the first time the
 * object is seen, its menu through Menu$$Parcelable with the same IdentityCollection. Sharing the
 * collection lets a menu referenced elsewhere in the same parcel be written once and read back as
 * the same instance. writeToParcel and CREATOR each begin with a fresh collection and call the
 * static write and read.
 */
package pl.quadetor.model.cart;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;
import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

import pl.quadetor.model.restaurant.menu.Menu;
import pl.quadetor.model.restaurant.menu.Menu$$Parcelable;

public class Suggest$$Parcelable
    implements Parcelable, ParcelWrapper<Suggest>
{


    public static final Creator<Suggest$$Parcelable> CREATOR = new Creator<Suggest$$Parcelable>() {


        @Override
        public Suggest$$Parcelable createFromParcel(Parcel parcel) {
            return new Suggest$$Parcelable(Suggest$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public Suggest$$Parcelable[] newArray(int size) {
            return new Suggest$$Parcelable[size] ;
        }

    }
    ;
    private Suggest suggest$$0;

    public Suggest$$Parcelable(Suggest suggest$$2) {
        suggest$$0 = suggest$$2;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel$$0, int flags) {
        Suggest$$Parcelable.write(suggest$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(Suggest suggest$$1, Parcel parcel$$1, int flags$$0, IdentityCollection identityMap$$0) {
        int identity$$0 = identityMap$$0 .getKey(suggest$$1);
        if (identity$$0 != -1) {
            parcel$$1 .writeInt(identity$$0);
        } else {
            parcel$$1 .writeInt(identityMap$$0 .put(suggest$$1));
            // The menu gets the same collection and flags, so its key and content follow this
            // suggest's key in the parcel.
            Menu$$Parcelable.write(suggest$$1 .getMenu(), parcel$$1, flags$$0, identityMap$$0);
        }
    }

    @Override
    public Suggest getParcel() {
        return suggest$$0;
    }

    public static Suggest read(Parcel parcel$$3, IdentityCollection identityMap$$1) {
        Suggest suggest$$3;
        int identity$$1 = parcel$$3 .readInt();
        // A reserved key here means the menu being read refers back to this suggest, which cannot
        // exist until the menu is finished.
        if (identityMap$$1 .containsKey(identity$$1)) {
            if (identityMap$$1 .isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            suggest$$3 = ((Suggest) identityMap$$1 .get(identity$$1));
        } else {
            // Reserved before the menu is read, so a back reference from inside the menu fails
            // above instead of recursing.
            int reservation$$0 = identityMap$$1 .reserve();
            Menu menu$$0;
            menu$$0 = Menu$$Parcelable.read(parcel$$3, identityMap$$1);
            suggest$$3 = new Suggest(menu$$0);
            identityMap$$1 .put(reservation$$0, suggest$$3);
            identityMap$$1 .put(identity$$1, suggest$$3);
        }
        return suggest$$3;
    }

}

/*
 * Moves a CartItemsList across an Android Parcel by wrapping it. writeToParcel and CREATOR each
 * start a fresh IdentityCollection and hand off to the static write and read, which other wrappers
 * can call with a shared collection. Each object is stored as an identity key, followed by its
 * item list the first time only. A repeat reference writes just the key, and read resolves that
 * key from the collection. write and read must keep the same field order.
 */
package pl.quadetor.model.cart;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.parceler.ParcelerRuntimeException;
import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

public class CartItemsList$$Parcelable
    implements Parcelable, ParcelWrapper<CartItemsList>
{


    /**
     * Rebuilds the wrapper from a parcel written by writeToParcel. Each call gets its own
     * IdentityCollection, so shared references are resolved within one parcel.
     */
    public static final Creator<CartItemsList$$Parcelable> CREATOR
        = new Creator<CartItemsList$$Parcelable>() {


        @Override
        public CartItemsList$$Parcelable createFromParcel(Parcel parcel) {
            return new CartItemsList$$Parcelable(CartItemsList$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public CartItemsList$$Parcelable[] newArray(int size) {
            return new CartItemsList$$Parcelable[size] ;
        }

    }
    ;
    private CartItemsList cartItemsList$$0;

    public CartItemsList$$Parcelable(CartItemsList cartItemsList$$2) {
        cartItemsList$$0 = cartItemsList$$2;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel$$0, int flags) {
        CartItemsList$$Parcelable.write(cartItemsList$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(CartItemsList cartItemsList$$1, Parcel parcel$$1, int flags$$0, IdentityCollection identityMap$$0) {
        // getKey gives -1 for an object not yet in the collection. Otherwise only its key is
        // written, so a list met twice in one parcel is stored once.
        int identity$$0 = identityMap$$0 .getKey(cartItemsList$$1);
        if (identity$$0 != -1) {
            parcel$$1 .writeInt(identity$$0);
        } else {
            parcel$$1 .writeInt(identityMap$$0 .put(cartItemsList$$1));
            // A null list is marked by a length of -1 and an empty one by 0. read maps these back
            // to null and to an empty ArrayList.
            if (cartItemsList$$1 .getItems() == null) {
                parcel$$1 .writeInt(-1);
            } else {
                parcel$$1 .writeInt(cartItemsList$$1 .getItems().size());
                for (CartItem cartItem$$0 : cartItemsList$$1 .getItems()) {
                    parcel$$1 .writeParcelable(cartItem$$0, flags$$0);
                }
            }
        }
    }

    @Override
    public CartItemsList getParcel() {
        return cartItemsList$$0;
    }

    public static CartItemsList read(Parcel parcel$$3, IdentityCollection identityMap$$1) {
        CartItemsList cartItemsList$$3;
        int identity$$1 = parcel$$3 .readInt();
        // A known key that is still reserved means this list is referenced from inside its own
        // items while it is being built. Because the constructor needs the finished list, there is
        // no object to return yet.
        if (identityMap$$1 .containsKey(identity$$1)) {
            if (identityMap$$1 .isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            cartItemsList$$3 = ((CartItemsList) identityMap$$1 .get(identity$$1));
        } else {
            // The slot is reserved before the items are read, so a nested reference back to this
            // list is caught above. Afterwards both the reservation and the key read from the
            // parcel point at the finished object.
            int reservation$$0 = identityMap$$1 .reserve();
            List<CartItem> items$$0;
            int length$$0 = parcel$$3 .readInt();
            if (length$$0 < 0) {
                items$$0 = null;
            } else {
                items$$0 = new ArrayList<CartItem>(length$$0);
                for (int i$$0 = 0; i$$0 < length$$0; i$$0 ++) {
                    // Each element is read with this class's loader, matching the writeParcelable
                    // call on the write side.
                    items$$0 .add(((CartItem) parcel$$3 .readParcelable(CartItemsList$$Parcelable.class.getClassLoader())));
                }
            }
            cartItemsList$$3 = new CartItemsList(items$$0);
            identityMap$$1 .put(reservation$$0, cartItemsList$$3);
            identityMap$$1 .put(identity$$1, cartItemsList$$3);
        }
        return cartItemsList$$3;
    }

}

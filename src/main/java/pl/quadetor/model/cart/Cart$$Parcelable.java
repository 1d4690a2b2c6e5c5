/*
 * Turns a Cart into an Android Parcel and rebuilds it, using Parceler's IdentityCollection so that
 * a cart met again during the same write is sent as its key instead of in full. writeToParcel and
 * CREATOR each start a new collection and hand off to the static write and read. Nested generated
 * writers and readers, such as CartItemsList$$Parcelable and Suggest$$Parcelable, get that same
 * collection passed down. read rebuilds the cart through its package-private constructor and then
 * sets addedItemId and productUpsell, so both methods must keep to one value order.
 */
package pl.quadetor.model.cart;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.joda.time.DateTime;
import org.parceler.ParcelerRuntimeException;
import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

import pl.quadetor.model.Address;
import pl.quadetor.model.payment.Payments;
import pl.quadetor.model.payment.Payments$PaymentSettingItem$$Parcelable;
import pl.quadetor.model.restaurant.TransportType;
import pl.quadetor.model.user.User;

public class Cart$$Parcelable
    implements Parcelable, ParcelWrapper<Cart>
{

    /**
     * The wrapped cart; writeToParcel serializes it, and getParcel hands it back after a read.
     */
    private Cart cart$$0;
    /**
     * createFromParcel starts a new IdentityCollection for each top-level read, just as writeToParcel does for
     * each top-level write.
     */
    public static final Creator<Cart$$Parcelable> CREATOR = new Creator<Cart$$Parcelable>() {


        public Cart$$Parcelable createFromParcel(Parcel parcel$$0)
        {
            return new Cart$$Parcelable(read(parcel$$0, new IdentityCollection()));
        }

        public Cart$$Parcelable[] newArray(int size)
        {
            return new Cart$$Parcelable[size];
        }

    }
;

    public Cart$$Parcelable(Cart cart$$2)
    {
        cart$$0 = cart$$2;
    }

    public int describeContents()
    {
        // Zero means the flattened data holds no file descriptors.
        return 0;
    }

    public void writeToParcel(Parcel parcel$$1, int flags)
    {
        // A fresh collection per top-level write means keys are numbered from an empty table for
        // each parcel.
        write(cart$$0, parcel$$1, flags, new IdentityCollection());
    }

    /**
     * Layout: one leading int, then the fields. When getKey returns anything other than -1, only that
     * int is written and no fields follow. Otherwise the value from put comes first and the full
     * field list after it.
     */
    public static void write(Cart cart$$1, Parcel parcel$$2, int flags, IdentityCollection identitySet$$0)
    {
        int identityHash$$0 = identitySet$$0.getKey(cart$$1);
        if(identityHash$$0 != -1)
        {
            parcel$$2.writeInt(identityHash$$0);
        } else
        {
            // put registers the cart before any field is written, so if a nested value refers back
            // to this same cart, getKey finds it and only the key is written, which stops endless
            // recursion.
            parcel$$2.writeInt(identitySet$$0.put(cart$$1));
            parcel$$2.writeString(cart$$1.getId());
            CartItemsList$$Parcelable.write(cart$$1.getCartItemsList(), parcel$$2, flags, identitySet$$0);
            // Lists use a size prefix: null is written as -1 and an empty list as 0, and read
            // turns any negative size back into null, so null and empty survive as different
            // values.
            if(cart$$1.getAvailableTransportTypes() == null)
            {
                parcel$$2.writeInt(-1);
            } else
            {
                parcel$$2.writeInt(cart$$1.getAvailableTransportTypes().size());
                java.util.Iterator iterator$$0 = cart$$1.getAvailableTransportTypes().iterator();
                TransportType transportType$$2;
                while(iterator$$0.hasNext()) 
                {
                    transportType$$2 = (TransportType)iterator$$0.next();
                    // A null element is written as a null string, which read turns back into a
                    // null entry.
                    if(transportType$$2 == null)
                    {
                        parcel$$2.writeString(null);
                    } else
                    {
                        // Enums travel by name(); read resolves them with Enum.valueOf, which
                        // throws IllegalArgumentException for a name the enum lacks, so constant
                        // names must match on both sides.
                        parcel$$2.writeString(
                                transportType$$2.name());
                    }
                }
            }
            TransportType transportType = cart$$1.getSelectedTransportType();
            if(transportType == null)
            {
                parcel$$2.writeString(null);
            } else
            {
                parcel$$2.writeString(
                        transportType.name());
            }
            if(cart$$1.getPaymentSettingItems() == null)
            {
                parcel$$2.writeInt(-1);
            } else
            {
                parcel$$2.writeInt(cart$$1.getPaymentSettingItems().size());
                java.util.Iterator iterator$$1 = cart$$1.getPaymentSettingItems().iterator();
                Payments.PaymentSettingItem item$$3;
                while(iterator$$1.hasNext()) 
                {
                    item$$3 = (Payments.PaymentSettingItem)iterator$$1.next();
                    // Each item goes through its own generated writer with the shared collection,
                    // in list order, which read repeats element by element.
                    Payments$PaymentSettingItem$$Parcelable.write(item$$3, parcel$$2, flags, identitySet$$0);
                }
            }
            Payments$PaymentSettingItem$$Parcelable.write(cart$$1.getPaymentMethod(), parcel$$2, flags, identitySet$$0);
            // writeParcelable records the object's class along with its contents, and read
            // restores it with this class's class loader.
            parcel$$2.writeParcelable(cart$$1.getUser(), flags);
            parcel$$2.writeString(cart$$1.getMessageToRestaurant());
            parcel$$2.writeParcelable(cart$$1.getAddress(), flags);
            if(cart$$1.getPreOrderPossibleTime() == null)
            {
                parcel$$2.writeInt(-1);
            } else
            {
                parcel$$2.writeInt(cart$$1.getPreOrderPossibleTime().size());
                java.util.Iterator iterator$$2 = cart$$1.getPreOrderPossibleTime().iterator();
                String s$$3;
                while(iterator$$2.hasNext()) 
                {
                    s$$3 = (String)iterator$$2.next();
                    parcel$$2.writeString(s$$3);
                }
            }
            parcel$$2.writeInt(cart$$1.getTotalTax());
            // Booleans are stored as int 1 or 0; read treats only 1 as true.
            parcel$$2.writeInt(cart$$1.isAcquisition() ? 1 : 0);
            parcel$$2.writeInt(cart$$1.isMarketingAgreement() ? 1 : 0);
            parcel$$2.writeInt(cart$$1.isBlikOneClick() ? 1 : 0);
            parcel$$2.writeSerializable(cart$$1.getPreOrderTime());
            parcel$$2.writeSerializable(cart$$1.getDate());
            parcel$$2.writeInt(cart$$1.getSmsVerification() ? 1 : 0);
            LoginRequired loginRequired$$0 = cart$$1.getLoginRequired();
            if(loginRequired$$0 == null)
            {
                parcel$$2.writeString(null);
            } else
            {
                parcel$$2.writeString(
                        loginRequired$$0.name());
            }
            // Written as a long and read with readLong; any change in type or order here shifts
            // every later value.
            parcel$$2.writeLong(cart$$1.getRestaurantId());
            parcel$$2.writeString(cart$$1.getAddedItemId());
            // These last two values are not constructor arguments: read applies them through
            // setters only after the Cart exists.
            Suggest$$Parcelable.write(cart$$1.getProductUpsell(), parcel$$2, flags, identitySet$$0);
        }
    }

    public Cart getParcel()
    {
        return cart$$0;
    }

    /**
     * Must consume values in exactly the order write produced them. When containsKey(identity) is true, no
     * field is read: the method either throws or returns the cart already held.
     */
    public static Cart read(Parcel parcel$$3, IdentityCollection identitySet$$1)
    {
        // For a first appearance this is the key write got from put; for a repeat it is the
        // earlier key, and no fields follow.
        int identity$$0 = parcel$$3.readInt();
        if(identitySet$$1.containsKey(identity$$0))
        {
            // A key that is reserved but not yet filled means a nested value points back to a cart
            // whose constructor arguments are still being read, so there is no object to return.
            if(identitySet$$1.isReserved(identity$$0))
            {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else
            {
                return (Cart)identitySet$$1.get(identity$$0);
            }
        }
        // slot reserved before the constructor arguments are read
        int reservation$$0 = identitySet$$1.reserve();
        String id$$0 = parcel$$3.readString();
        CartItemsList cartItemsList$$0 = CartItemsList$$Parcelable.read(parcel$$3, identitySet$$1);
        int size$$0 = parcel$$3.readInt();
        ArrayList<TransportType> transportTypes$$0;
        // A negative size restores null, and 0 gives an empty list; for example, size 2 reads
        // exactly two names next.
        if(size$$0 < 0)
        {
            transportTypes$$0 = null;
        } else
        {
            transportTypes$$0 = new ArrayList<TransportType>(size$$0);
            for(int i$$0 = 0; i$$0 < size$$0; i$$0++)
            {
                String name$$0 = parcel$$3.readString();
                transportTypes$$0.add(name$$0 == null ? null : Enum.valueOf(TransportType.class, name$$0));
            }
        }
        String name$$1 = parcel$$3.readString();
        TransportType transportType$$0 = name$$1 == null ? null : Enum.valueOf(TransportType.class, name$$1);
        int size$$1 = parcel$$3.readInt();
        ArrayList<Payments.PaymentSettingItem> paymentSettingItems$$0;
        if(size$$1 < 0)
        {
            paymentSettingItems$$0 = null;
        } else
        {
            paymentSettingItems$$0 = new ArrayList<Payments.PaymentSettingItem>(size$$1);
            for(int i$$1 = 0; i$$1 < size$$1; i$$1++)
            {
                paymentSettingItems$$0.add(Payments$PaymentSettingItem$$Parcelable.read(parcel$$3, identitySet$$1));
            }
        }
        Payments.PaymentSettingItem paymentMethod$$0 = Payments$PaymentSettingItem$$Parcelable.read(parcel$$3, identitySet$$1);
        // User, message and address must be read in the same order write emitted them.
        User user$$0 = (User)parcel$$3.readParcelable(Cart$$Parcelable.class.getClassLoader());
        String messageToRestaurant$$0 = parcel$$3.readString();
        Address address$$0 = (Address)parcel$$3.readParcelable(Cart$$Parcelable.class.getClassLoader());
        int size$$2 = parcel$$3.readInt();
        ArrayList<String> preOrderPossibleTime$$0;
        if(size$$2 < 0)
        {
            preOrderPossibleTime$$0 = null;
        } else
        {
            preOrderPossibleTime$$0 = new ArrayList<String>(size$$2);
            for(int i$$2 = 0; i$$2 < size$$2; i$$2++)
            {
                preOrderPossibleTime$$0.add(parcel$$3.readString());
            }
        }
        int totalTax$$0 = parcel$$3.readInt();
        boolean acquisition$$0 = parcel$$3.readInt() == 1;
        boolean marketingAgreement$$0 = parcel$$3.readInt() == 1;
        boolean blikOneClick$$0 = parcel$$3.readInt() == 1;
        DateTime preOrderTime$$0 = (DateTime)parcel$$3.readSerializable();
        DateTime date$$0 = (DateTime)parcel$$3.readSerializable();
        boolean smsVerification$$0 = parcel$$3.readInt() == 1;
        String name$$2 = parcel$$3.readString();
        LoginRequired loginRequired$$1 = name$$2 == null ? null : Enum.valueOf(LoginRequired.class, name$$2);
        long restaurantId$$0 = parcel$$3.readLong();
        // Constructor arguments come from values read so far; productUpsell and addedItemId are
        // not parameters.
        Cart cart$$4 = new Cart(id$$0, cartItemsList$$0, transportTypes$$0, transportType$$0, paymentSettingItems$$0, paymentMethod$$0, user$$0, messageToRestaurant$$0, address$$0, preOrderPossibleTime$$0, totalTax$$0, acquisition$$0, marketingAgreement$$0, blikOneClick$$0, preOrderTime$$0, date$$0, smsVerification$$0, loginRequired$$1, restaurantId$$0);
        // Fills the reserved slot as soon as the cart exists and before productUpsell is read, so
        // a back reference to this cart inside that data resolves to this object instead of
        // raising the loop exception.
        identitySet$$1.put(reservation$$0, cart$$4);
        cart$$4.setAddedItemId(parcel$$3.readString());
        cart$$4.setProductUpsell(Suggest$$Parcelable.read(parcel$$3, identitySet$$1));
        // Also stores the cart under the key read from the parcel, so a later read of that key
        // takes the containsKey branch and returns this object.
        identitySet$$1.put(identity$$0, cart$$4);
        return cart$$4;
    }

}

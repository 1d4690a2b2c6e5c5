/*
 * Moves an Order across an Android Parcel: CREATOR rebuilds a wrapper from a parcel, writeToParcel
 * flattens the wrapped order, and the static read and write methods do the field-by-field work.
 * Both directions pass one IdentityCollection through the nested CartItemsList and
 * PaymentSettingItem readers and writers, so an object met twice in one parcel is written in full
 * once and afterwards referred to by its integer id. read must consume fields in exactly the order
 * write emits them; adding or reordering a field in one method but not the other shifts every
 * later read.
 */
package pl.quadetor.model.order;

import android.os.Parcel;
import android.os.Parcelable;

import org.joda.time.DateTime;
import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

import pl.quadetor.backend.mappers.OrderStatus;
import pl.quadetor.model.Address;
import pl.quadetor.model.cart.CartItemsList;
import pl.quadetor.model.cart.CartItemsList$$Parcelable;
import pl.quadetor.model.payment.Payments;
import pl.quadetor.model.payment.Payments$PaymentSettingItem$$Parcelable;
import pl.quadetor.model.restaurant.TransportType;
import pl.quadetor.model.user.User;

@SuppressWarnings("unchecked")
public class Order$$Parcelable
implements Parcelable, ParcelWrapper<Order> {

    public Order$$Parcelable(Order order) {
        this.order$$0 = order;
    }

    public static final Parcelable.Creator<Order$$Parcelable> CREATOR = new Parcelable.Creator<Order$$Parcelable>() {
        @Override
        public Order$$Parcelable createFromParcel(Parcel parcel) {
            // Each top-level read starts a fresh identity map, as writeToParcel does, so ids never
            // carry over between parcels.
            return new Order$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public Order$$Parcelable[] newArray(int size) {
            return new Order$$Parcelable[size];
        }
    };

    private Order order$$0;

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        write(order$$0, parcel, flags, new IdentityCollection());
    }

    public static Order read(Parcel parcel, IdentityCollection identityMap) {
        // The leading int is either a new id followed by the full field list, or the id of an
        // order already decoded earlier in this parcel.
        int parcelId = parcel.readInt();
        if(identityMap.containsKey(parcelId)) {
            // A reserved but unfilled id means that order is still being built higher up the call
            // stack and its nested data pointed back to it, so no finished instance exists to
            // return.
            if(identityMap.isReserved(parcelId)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else {
                return (Order)identityMap.get(parcelId);
            }
        } else {
            // Reserving before any nested object is read marks this order as in progress, which is
            // what lets the reserved check above catch a self-reference.
            int id = identityMap.reserve();
            String orderId = parcel.readString();
            String hash = parcel.readString();
            String orderStatusName = parcel.readString();
            // Enums travel as their name() string; a null string stands for a null value, and any
            // other text must match a constant or Enum.valueOf throws.
            OrderStatus orderStatus = orderStatusName == null ? null : Enum.valueOf(OrderStatus.class, orderStatusName);
            String paymentId = parcel.readString();
            long restaurantId = parcel.readLong();
            String restaurantName = parcel.readString();
            // User and Address go through readParcelable and writeParcelable, so they use their
            // own Parcelable code, found with this class's loader, and stay outside the shared
            // identity map.
            User user = (User) parcel.readParcelable(Order$$Parcelable.class.getClassLoader());
            // Shares identityMap, so a list already seen in this parcel comes back as the same
            // instance.
            CartItemsList cartItemsList = CartItemsList$$Parcelable.read(parcel, identityMap);
            DateTime createdDate = (DateTime) parcel.readSerializable();
            DateTime readyDate = (DateTime) parcel.readSerializable();
            Payments.PaymentSettingItem paymentType = Payments$PaymentSettingItem$$Parcelable.read(parcel, identityMap);
            String transportTypeName = parcel.readString();
            TransportType transportType = transportTypeName == null ? null : Enum.valueOf(TransportType.class, transportTypeName);
            // The rating is not part of the parcel, and this constructor never sets it, so an
            // unparcelled order always reports isRated() as false.
            Order order = new Order(orderId, hash, orderStatus, paymentId, restaurantId, restaurantName, user,
                    cartItemsList, createdDate, readyDate, paymentType, transportType);
            identityMap.put(id, order);
            // Address has no constructor slot, so it is applied through the setter after
            // construction; it is read last because write emits it last.
            order.setAddress((Address) parcel.readParcelable(Order$$Parcelable.class.getClassLoader()));
            // Registers the finished order under the id read from the stream, so later
            // back-references to that id return this instance.
            identityMap.put(parcelId, order);
            return order;
        }
    }

    public static void write(Order order, Parcel parcel, int parcelFlags, IdentityCollection identityMap) {
        // getKey gives -1 for an order not yet written in this parcel; any other value is emitted
        // alone as a back-reference.
        int identity = identityMap.getKey(order);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.put(order));
            parcel.writeString(order.getId());
            parcel.writeString(order.getHash());
            parcel.writeString(order.getOrderStatus() == null ? null: order.getOrderStatus().name());
            parcel.writeString(order.getPaymentId());
            parcel.writeLong(order.getRestaurantId());
            parcel.writeString(order.getRestaurantName());
            parcel.writeParcelable(order.getUser(), parcelFlags);
            pl.quadetor.model.cart.CartItemsList$$Parcelable.write(order.getCartItemsList(), parcel, parcelFlags, identityMap);
            parcel.writeSerializable(order.getCreatedDate());
            parcel.writeSerializable(order.getReadyDate());
            pl.quadetor.model.payment.Payments$PaymentSettingItem$$Parcelable.write(order.getPaymentType(), parcel, parcelFlags, identityMap);
            parcel.writeString(order.getTransportType() == null ? null: order.getTransportType().name());
            parcel.writeParcelable(order.getAddress(), parcelFlags);
        }
    }

    public Order getParcel() {
        return order$$0;
    }
}

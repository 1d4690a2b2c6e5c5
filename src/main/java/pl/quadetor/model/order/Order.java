/*
 * Holds one placed order and, through CartItemsContainer, answers every pricing and item query by
 * delegating to the wrapped CartItemsList. Instances come from two paths: the public constructor,
 * used by Order$$Parcelable, stores whatever it is given, while the nested Builder goes through a
 * private constructor that checks the core fields with ObjectUtils.requireNonNull and is the only
 * way to attach a rating. All fields are final except address, which setAddress can change after
 * construction, and ratingApiObject. equals and hashCode cover the same fields and both leave out
 * restaurantName.
 */
package pl.quadetor.model.order;

import java.util.List;

import org.joda.time.DateTime;

import pl.quadetor.backend.mappers.OrderStatus;
import pl.quadetor.data.filter.RatingApiObject;
import pl.quadetor.model.Address;
import pl.quadetor.model.cart.CartItem;
import pl.quadetor.model.cart.CartItemsContainer;
import pl.quadetor.model.cart.CartItemsList;
import pl.quadetor.model.payment.Payments;
import pl.quadetor.model.restaurant.TransportType;
import pl.quadetor.model.user.User;
import pl.quadetor.utils.ObjectUtils;

public class Order implements CartItemsContainer {

	private final String id;
	private final String hash;
	private final OrderStatus orderStatus;
	private final String paymentId;
	private final long restaurantId;
	private final String restaurantName;
	private final User user;
	/**
	 * Not final, so the parcel reader can supply it after the constructor runs; because it feeds
	 * equals and hashCode, changing it changes the order's hash.
	 */
	private Address address;
	private final CartItemsList cartItemsList;
	private final DateTime createdDate;
	private final DateTime readyDate;
	/**
	 * Null means not rated, as isRated reports; only the Builder path fills it.
	 */
	private RatingApiObject ratingApiObject;
	private final Payments.PaymentSettingItem paymentType;
	private final TransportType transportType;

	/**
	 * Performs no null checks and leaves both ratingApiObject and address null; callers that have
	 * an address apply it afterwards with setAddress.
	 */
	public Order(String id, String hash, OrderStatus orderStatus, String paymentId, long restaurantId,
	             String restaurantName, User user, CartItemsList cartItemsList, DateTime createdDate, DateTime readyDate,
	             Payments.PaymentSettingItem paymentType, TransportType transportType) {
		this.id = id;
		this.hash = hash;
		this.orderStatus = orderStatus;
		this.paymentId = paymentId;
		this.restaurantId = restaurantId;
		this.restaurantName = restaurantName;
		this.user = user;
		this.cartItemsList = cartItemsList;
		this.createdDate = createdDate;
		this.readyDate = readyDate;
		this.paymentType = paymentType;
		this.transportType = transportType;
	}

	/**
	 * Of the builder fields, paymentId, restaurantName, address, readyDate and the rating may stay
	 * unset, and restaurantId falls back to 0 when never set.
	 */
	private Order(Builder builder) {
		id = ObjectUtils.requireNonNull(builder.id);
		hash = ObjectUtils.requireNonNull(builder.hash);
		orderStatus = ObjectUtils.requireNonNull(builder.orderStatus);
		paymentId = builder.paymentId;
		restaurantId = builder.restaurantId;
		restaurantName = builder.restaurantName;
		user = ObjectUtils.requireNonNull(builder.user);
		address = builder.address;
		cartItemsList = ObjectUtils.requireNonNull(builder.items);
		createdDate = ObjectUtils.requireNonNull(builder.createdDate);
		readyDate = builder.readyDate;
		ratingApiObject = builder.ratingApiObject;
		paymentType = ObjectUtils.requireNonNull(builder.paymentType);
		transportType = ObjectUtils.requireNonNull(builder.transportType);
	}

	/**
	 * The payment link gets an empty string because the AutoValue property is not nullable and
	 * build() would reject a null.
	 */
	public OrderConfirmation createOrderConfirmation() {
		return OrderConfirmation.builder()
				.setId(id)
				.setHash(hash)
				.setPaymentLink("")
				.build();
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (!(o instanceof Order)) return false;

		Order order = (Order) o;

		// Primitive and reference comparisons run first; id, hash, user, cartItemsList and
		// createdDate are compared without null guards, while paymentId, address, readyDate and
		// the rating accept null on both sides.
		if (restaurantId != order.restaurantId) return false;
		if (!id.equals(order.id)) return false;
		if (!hash.equals(order.hash)) return false;
		// orderStatus and transportType are enums, so comparing by reference matches equals.
		if (orderStatus != order.orderStatus) return false;
		if (paymentId != null ? !paymentId.equals(order.paymentId) : order.paymentId != null) return false;
		if (!user.equals(order.user)) return false;
		if (address != null ? !address.equals(order.address) : order.address != null) return false;
		if (!cartItemsList.equals(order.cartItemsList)) return false;
		if (!createdDate.equals(order.createdDate)) return false;
		if (readyDate != null ? !readyDate.equals(order.readyDate) : order.readyDate != null) return false;
		if (ratingApiObject != null ? !ratingApiObject.equals(order.ratingApiObject) : order.ratingApiObject != null)
			return false;
		if (paymentType != order.paymentType) return false;
		return transportType == order.transportType;
	}

	public Address getAddress() {
		return address;
	}

	public CartItemsList getCartItemsList() {
		return cartItemsList;
	}

	public DateTime getCreatedDate() {
		return createdDate;
	}

	/**
	 * This and the other CartItemsContainer overrides forward straight to cartItemsList, so totals
	 * and item lists reflect that list's current state.
	 */
	@Override
	public List<CartItem> getCustomDiscounts() {
		return cartItemsList.getCustomDiscounts();
	}

	@Override
	public int getDeliveryValue() {
		return cartItemsList.getDeliveryValue();
	}

	@Override
	public CartItem getDiscountItem() {
		return cartItemsList.getDiscountItem();
	}

	@Override
	public int getDiscountValue() {
		return cartItemsList.getDiscountValue();
	}

	public String getHash() {
		return hash;
	}

	public String getId() {
		return id;
	}

	@Override
	public List<CartItem> getItems() {
		return cartItemsList.getItems();
	}

	@Override
	public List<CartItem> getJustItems() {
		return cartItemsList.getJustItems();
	}

	public OrderStatus getOrderStatus() {
		return orderStatus;
	}

	public String getPaymentId() {
		return paymentId;
	}

	public Payments.PaymentSettingItem getPaymentType() {
		return paymentType;
	}

	@Override
	public List<CartItem> getProducts() {
		return cartItemsList.getProducts();
	}

	public RatingApiObject getRatingApiObject() {
		return ratingApiObject;
	}

	public DateTime getReadyDate() {
		return readyDate;
	}

	public long getRestaurantId() {
		return restaurantId;
	}

	public String getRestaurantName() {
		return restaurantName;
	}

	@Override
	public int getTotalValue() {
		return cartItemsList.getTotalValue();
	}

	public TransportType getTransportType() {
		return transportType;
	}

	public User getUser() {
		return user;
	}

	@Override
	public int hashCode() {
		// Uses the 31-multiplier pattern over the same fields equals compares, with 0 standing in
		// for each nullable field that is null.
		int result = id.hashCode();
		result = 31 * result + hash.hashCode();
		result = 31 * result + orderStatus.hashCode();
		result = 31 * result + (paymentId != null ? paymentId.hashCode() : 0);
		// Folds the 64-bit id into an int by XORing its halves; for restaurantId 4294967301 (high
		// half 1, low half 5) the term is 5 ^ 1 = 4.
		result = 31 * result + (int) (restaurantId ^ (restaurantId >>> 32));
		result = 31 * result + user.hashCode();
		result = 31 * result + (address != null ? address.hashCode() : 0);
		result = 31 * result + cartItemsList.hashCode();
		result = 31 * result + createdDate.hashCode();
		result = 31 * result + (readyDate != null ? readyDate.hashCode() : 0);
		result = 31 * result + (ratingApiObject != null ? ratingApiObject.hashCode() : 0);
		result = 31 * result + paymentType.hashCode();
		result = 31 * result + transportType.hashCode();
		return result;
	}

	/**
	 * True only for an order built with a rating; orders from the public constructor, parcelled
	 * ones included, report false.
	 */
	public boolean isRated() {
		return ratingApiObject != null;
	}

	public void setAddress(Address address) {
		this.address = address;
	}

	@Override
	public String toString() {
		return "Order{" +
				"id='" + id + '\'' +
				", hash='" + hash + '\'' +
				", orderStatus=" + orderStatus +
				", paymentId='" + paymentId + '\'' +
				", restaurantId=" + restaurantId +
				", restaurantName=" + restaurantName +
				", user=" + user +
				", address=" + address +
				", cartItemsList=" + cartItemsList +
				", createdDate=" + createdDate +
				", readyDate=" + readyDate +
				", rating=" + ratingApiObject +
				", paymentType=" + paymentType +
				", transportType=" + transportType +
				'}';
	}

	/**
	 * Mutable staging area for Order whose setters return this for chaining; build() may be called
	 * more than once, each time creating a new Order from the current values.
	 */
	public static final class Builder {
		private String id;
		private String hash;
		private OrderStatus orderStatus;
		private String paymentId;
		private long restaurantId;
		private String restaurantName;
		private User user;
		private Address address;
		private CartItemsList items;
		private DateTime createdDate;
		private DateTime readyDate;
		private RatingApiObject ratingApiObject;
		private Payments.PaymentSettingItem paymentType;
		private TransportType transportType;

		public Builder address(Address address) {
			this.address = address;
			return this;
		}

		public Order build() {
			return new Order(this);
		}

		public Builder createdDate(DateTime createdDate) {
			this.createdDate = createdDate;
			return this;
		}

		public Builder hash(String hash) {
			this.hash = hash;
			return this;
		}

		public Builder id(String id) {
			this.id = id;
			return this;
		}

		public Builder items(CartItemsList items) {
			this.items = items;
			return this;
		}

		public Builder paymentId(String paymentId) {
			this.paymentId = paymentId;
			return this;
		}

		public Builder paymentType(Payments.PaymentSettingItem paymentType) {
			this.paymentType = paymentType;
			return this;
		}

		public Builder rating(RatingApiObject ratingApiObject) {
			this.ratingApiObject = ratingApiObject;
			return this;
		}

		public Builder readyDate(DateTime readyDate) {
			this.readyDate = readyDate;
			return this;
		}

		public Builder restaurantId(long restaurantId) {
			this.restaurantId = restaurantId;
			return this;
		}

		public Builder restaurantName(String restaurantName) {
			this.restaurantName = restaurantName;
			return this;
		}

		public Builder status(OrderStatus orderStatus) {
			this.orderStatus = orderStatus;
			return this;
		}

		public Builder transport(TransportType transportType) {
			this.transportType = transportType;
			return this;
		}

		public Builder user(User user) {
			this.user = user;
			return this;
		}
	}
}

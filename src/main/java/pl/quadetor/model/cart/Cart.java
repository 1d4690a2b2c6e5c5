/*
 * Holds one order cart: its item list, the transport and payment options offered and chosen, user,
 * address, message to the restaurant, pre-order times, several boolean flags, login requirement
 * and restaurant id. Item and price queries such as getItems, getTotalValue and isEmpty are passed
 * straight to the CartItemsList, so each of them needs that list to be non-null. Carts come either
 * from the public Builder or from the package-private constructor that Cart$$Parcelable.read
 * calls; neither sets addedItemId, which is supplied later through setAddedItemId. equals and
 * hashCode cover the same set of fields.
 */
package pl.quadetor.model.cart;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.joda.time.DateTime;

import pl.quadetor.model.Address;
import pl.quadetor.model.payment.Payments;
import pl.quadetor.model.restaurant.TransportType;
import pl.quadetor.model.user.User;

/**
 * Serializable, and also parceled field by field by Cart$$Parcelable; the CartItemsContainer
 * methods are met by delegation.
 */
public class Cart implements CartItemsContainer, Serializable {

    private String id;
    private CartItemsList cartItemsList;
    private List<TransportType> availableTransportTypes;
    private TransportType selectedTransportType;
    private Payments.PaymentSettingItem paymentMethod;
    private ArrayList<Payments.PaymentSettingItem> paymentSettingItems;
    private User user;
    private String messageToRestaurant;
    private Address address;
    private List<String> preOrderPossibleTime;
    private int totalTax;
    private boolean acquisition;
    private boolean marketingAgreement;
    private boolean blikOneClick;
    private DateTime preOrderTime;
    private boolean smsVerification;
    private DateTime date;
    private LoginRequired loginRequired;
    private long restaurantId;
    /**
     * Neither constructor assigns it, so it stays null until setAddedItemId; getAddedCartProduct
     * uses it as the lookup key.
     */
    private String addedItemId;
    private Suggest productUpsell;
    /**
     * Assigned only by the builder's suggest call; the package-private constructor leaves it null.
     */
    private Suggest suggest;
    /**
     * Settable only through setPaybackCard; neither constructor nor the builder assigns it.
     */
    private PaybackCard paybackCard;

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        // Compares exact classes, so a subclass instance is never equal to a Cart, which keeps
        // equals symmetric.
        if (obj == null || Cart.class != obj.getClass()) return false;
        Cart cart = (Cart) obj;
        // id, cartItemsList, availableTransportTypes and paymentSettingItems are dereferenced
        // directly, so this throws NullPointerException when one of them is null on this cart; the
        // other references go through Objects.equals, which accepts null. Enum fields use ==
        // because each constant is a single instance.
        return totalTax == cart.totalTax &&
                acquisition == cart.acquisition &&
                marketingAgreement == cart.marketingAgreement &&
                blikOneClick == cart.blikOneClick &&
                smsVerification == cart.smsVerification &&
                id.equals(cart.id) &&
                cartItemsList.equals(cart.cartItemsList) &&
                availableTransportTypes.equals(cart.availableTransportTypes) &&
                selectedTransportType == cart.selectedTransportType &&
                Objects.equals(paymentMethod, cart.paymentMethod) &&
                paymentSettingItems.equals(cart.paymentSettingItems) &&
                Objects.equals(user, cart.user) &&
                Objects.equals(messageToRestaurant, cart.messageToRestaurant) &&
                Objects.equals(address, cart.address) &&
                Objects.equals(preOrderPossibleTime, cart.preOrderPossibleTime) &&
                Objects.equals(preOrderTime, cart.preOrderTime) &&
                Objects.equals(date, cart.date) &&
                Objects.equals(addedItemId, cart.addedItemId)&&
                Objects.equals(productUpsell, cart.productUpsell) &&
                Objects.equals(suggest, cart.suggest) &&
                loginRequired == cart.loginRequired &&
                Objects.equals(restaurantId, cart.restaurantId);

    }

    public CartItem getAddedCartProduct() {
        // Gives a useful answer only after setAddedItemId has been called; the result for a null
        // or unknown id depends on CartItemsList.getProduct.
        return cartItemsList.getProduct(addedItemId);
    }

    public String getAddedItemId() {
        return addedItemId;
    }

    public Address getAddress() {
        return address;
    }

    public List<TransportType> getAvailableTransportTypes() {
        return availableTransportTypes;
    }

    public CartItemsList getCartItemsList() {
        return cartItemsList;
    }

    /**
     * This and the other overridden queries meet CartItemsContainer by forwarding to
     * cartItemsList, so their results reflect that list and no field of Cart.
     */
    @Override
    public List<CartItem> getCustomDiscounts() {
        return cartItemsList.getCustomDiscounts();
    }

    public DateTime getDate() {
        return date;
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

    public LoginRequired getLoginRequired() {
        return loginRequired;
    }

    public String getMessageToRestaurant() {
        return messageToRestaurant;
    }

    public CartItem getMostValuableProduct() {
        return cartItemsList.getMostValuableProduct();
    }

    public PaybackCard getPaybackCard() {
        return paybackCard;
    }

    public Payments.PaymentSettingItem getPaymentMethod() {
        return paymentMethod;
    }

    public ArrayList<Payments.PaymentSettingItem> getPaymentSettingItems() {
        return paymentSettingItems;
    }

    public List<String> getPreOrderPossibleTime() {
        return preOrderPossibleTime;
    }

    public DateTime getPreOrderTime() {
        return preOrderTime;
    }

    public Suggest getProductUpsell() {
        return productUpsell;
    }

    @Override
    public List<CartItem> getProducts() {
        return cartItemsList.getProducts();
    }

    public int getProductsQuantity() {
        return cartItemsList.getProductsQuantity();
    }

    public int getProductsValue() {
        // Returns the same value as getValueForDeliveryConditions(false), since both read the
        // list's getTotalPrice.
        return cartItemsList.getTotalPrice();
    }

    public long getRestaurantId() {
        return restaurantId;
    }

    public TransportType getSelectedTransportType() {
        return selectedTransportType;
    }

    public boolean getSmsVerification() {
        return smsVerification;
    }

    public Suggest getSuggest() {
        return suggest;
    }

    public int getTotalTax() {
        return totalTax;
    }

    @Override
    public int getTotalValue() {
        // Forwards to getTotalValue, a different list query from the getTotalPrice behind
        // getProductsValue.
        return cartItemsList.getTotalValue();
    }

    public User getUser() {
        return user;
    }

    public int getValueForDeliveryConditions(boolean requiredProductsOnly) {
        // true uses only the list's meals value and false the full price total; for example, a
        // cart whose products total 5000 returns 5000 for false, the same as getProductsValue().
        return requiredProductsOnly ? cartItemsList.getMealsValue() : cartItemsList.getTotalPrice();
    }

    @Override
    public int hashCode() {
        // user and address can be changed through setters and are hashed, so calling setUser or
        // setAddress on a Cart held in a hash-based set or map changes its hash and can hide it
        // from lookups.
        return Objects.hash(id, cartItemsList, availableTransportTypes, selectedTransportType, paymentMethod, paymentSettingItems, user, messageToRestaurant, address, preOrderPossibleTime, totalTax, acquisition, marketingAgreement, blikOneClick, preOrderTime, date, addedItemId, productUpsell, suggest, smsVerification, loginRequired, restaurantId);
    }

    public boolean isAcquisition() {
        return acquisition;
    }

    public boolean isBlikOneClick() {
        return blikOneClick;
    }

    public boolean isEmpty() {
        return cartItemsList.isEmpty();
    }

    public boolean isMarketingAgreement() {
        return marketingAgreement;
    }

    public void setAddedItemId(String addedItemId) {
        this.addedItemId = addedItemId;
    }

    public void setAddress(Address address) {
        this.address = address;
    }

    /**
     * Cart$$Parcelable.read calls this after construction, because the package-private constructor
     * has no productUpsell parameter.
     */
    public void setProductUpsell(Suggest productUpsell) {
        this.productUpsell = productUpsell;
    }

    public void setPaybackCard(PaybackCard paybackCard) {
        this.paybackCard = paybackCard;
    }

    public void setUser(User user) {
        this.user = user;
    }

    @Override
    public String toString() {
        return "Cart{" +
                "id='" + id + '\'' +
                ", cartItemsList=" + cartItemsList +
                ", availableTransportTypes=" + availableTransportTypes +
                ", selectedTransportType=" + selectedTransportType +
                ", paymentMethod=" + paymentMethod +
                ", paymentSettingItems=" + paymentSettingItems +
                ", user=" + user +
                ", messageToRestaurant='" + messageToRestaurant + '\'' +
                ", address=" + address +
                ", preOrderPossibleTime=" + preOrderPossibleTime +
                ", totalTax=" + totalTax +
                ", acquisition=" + acquisition +
                ", marketingAgreement=" + marketingAgreement +
                ", blikOneClick=" + blikOneClick +
                ", preOrderTime=" + preOrderTime +
                ", date=" + date +
                ", addedItemId='" + addedItemId + '\'' +
                ", productUpsell=" + productUpsell +
                ", suggest=" + suggest +
                ", smsVerification=" + smsVerification +
                ", loginRequired=" + loginRequired +
                ", restaurantId=" + restaurantId +
                '}';
    }

    /**
     * Takes values in the order Cart$$Parcelable.read decodes them; productUpsell, suggest,
     * addedItemId and paybackCard are not parameters and start null. Package-private, so only code
     * in this package can build a cart without the Builder.
     */
    Cart(String id, CartItemsList cartItemsList, List<TransportType> availableTransportTypes, TransportType selectedTransportType,
         ArrayList<Payments.PaymentSettingItem> paymentSettingItems, Payments.PaymentSettingItem paymentMethod,
         User user, String messageToRestaurant, Address address, List<String> preOrderPossibleTime, int totalTax,
         boolean acquisition, boolean marketingAgreement, boolean blikOneClick, DateTime preOrderTime, DateTime date,
         boolean smsVerification, LoginRequired loginRequired, long restaurantId) {
        this.id = id;
        this.cartItemsList = cartItemsList;
        this.availableTransportTypes = availableTransportTypes;
        this.selectedTransportType = selectedTransportType;
        this.paymentMethod = paymentMethod;
        this.paymentSettingItems = paymentSettingItems;
        this.user = user;
        this.messageToRestaurant = messageToRestaurant;
        this.address = address;
        this.preOrderPossibleTime = preOrderPossibleTime;
        this.totalTax = totalTax;
        this.acquisition = acquisition;
        this.marketingAgreement = marketingAgreement;
        this.blikOneClick = blikOneClick;
        this.preOrderTime = preOrderTime;
        this.smsVerification = smsVerification;
        this.date = date;
        this.loginRequired = loginRequired;
        this.restaurantId = restaurantId;
    }

    /**
     * Copies the builder's values as they stand; anything never set keeps the Java default (null,
     * 0 or false), and addedItemId and paybackCard, which the builder lacks, stay null.
     */
    private Cart(Builder builder) {
        id = builder.id;
        cartItemsList = builder.items;
        availableTransportTypes = builder.availableTransportTypes;
        selectedTransportType = builder.selectedTransportType;
        paymentSettingItems = builder.paymentSettingItems;
        paymentMethod = builder.paymentMethod;
        user = builder.user;
        messageToRestaurant = builder.messageToRestaurant;
        address = builder.address;
        preOrderPossibleTime = builder.preOrderPossibleTime;
        totalTax = builder.totalTax;
        acquisition = builder.acquisition;
        marketingAgreement = builder.marketingAgreement;
        blikOneClick = builder.blikOneClick;
        preOrderTime = builder.preOrderTime;
        productUpsell = builder.productUpsell;
        suggest = builder.suggest;
        smsVerification = builder.smsVerification;
        date = builder.date;
        loginRequired = builder.loginRequired;
        restaurantId = builder.restaurantId;
    }

    /**
     * Each call returns a new, independent Builder.
     */
    public static Builder builder() {
        return new Builder();
    }


    @SuppressWarnings("unused")
    public static final class Builder {
        private String id;
        /**
         * Becomes Cart.cartItemsList; if items is never called, every delegating query on the
         * built cart throws NullPointerException.
         */
        private CartItemsList items;
        private List<TransportType> availableTransportTypes;
        private TransportType selectedTransportType;
        private Payments.PaymentSettingItem paymentMethod;
        private ArrayList<Payments.PaymentSettingItem> paymentSettingItems;
        private User user;
        private String messageToRestaurant;
        private Address address;
        private List<String> preOrderPossibleTime;
        private int totalTax;
        private boolean acquisition;
        private boolean marketingAgreement;
        private boolean blikOneClick;
        private DateTime preOrderTime;
        private Suggest productUpsell;
        private Suggest suggest;
        private boolean smsVerification;
        private DateTime date;
        private LoginRequired loginRequired;
        private long restaurantId;

        /**
         * Private, so builders are obtained only through Cart.builder().
         */
        private Builder() {
        }

        public Builder acquisition(boolean val) {
            acquisition = val;
            return this;
        }

        public Builder address(Address val) {
            address = val;
            return this;
        }

        public Builder availableTransports(List<TransportType> val) {
            availableTransportTypes = val;
            return this;
        }

        public Builder blikOneClick(boolean val) {
            blikOneClick = val;
            return this;
        }

        public Cart build() {
            // No value is checked here, so a missing id or item list shows up only when later code
            // uses it.
            return new Cart(this);
        }

        public Builder date(DateTime val) {
            date = val;
            return this;
        }

        public Builder id(String val) {
            id = val;
            return this;
        }

        public Builder items(CartItemsList val) {
            items = val;
            return this;
        }

        public Builder loginRequired(LoginRequired val) {
            loginRequired = val;
            return this;
        }

        public Builder marketingAgreement(boolean val) {
            marketingAgreement = val;
            return this;
        }

        public Builder messageToRestaurant(String val) {
            messageToRestaurant = val;
            return this;
        }

        public Builder paymentMethod(Payments.PaymentSettingItem val) {
            paymentMethod = val;
            return this;
        }

        public Builder paymentSettingItems(ArrayList<Payments.PaymentSettingItem> val) {
            paymentSettingItems = val;
            return this;
        }

        public Builder preOrderPossibleTime(List<String> val) {
            preOrderPossibleTime = val;
            return this;
        }

        public Builder preOrderTime(DateTime val) {
            preOrderTime = val;
            return this;
        }

        public Builder productUpsell(Suggest val) {
            productUpsell = val;
            return this;
        }

        public Builder restaurantId(long val) {
            restaurantId = val;
            return this;
        }

        public Builder selectedTransport(TransportType val) {
            selectedTransportType = val;
            return this;
        }

        public Builder smsVerification(boolean val) {
            smsVerification = val;
            return this;
        }

        public Builder suggest(Suggest val) {
            suggest = val;
            return this;
        }

        public Builder totalTax(int val) {
            totalTax = val;
            return this;
        }

        public Builder user(User val) {
            user = val;
            return this;
        }
    }
}

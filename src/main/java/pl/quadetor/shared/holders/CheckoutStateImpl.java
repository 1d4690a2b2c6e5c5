/*
 * Holds checkout state in memory, treating the cart as the source of the message, transport type,
 * payment setting and BLIK one-click flag. setCart copies those values out of the cart, so they
 * reflect the cart as it was when set; address, restaurant and the two agreement flags are stored
 * on their own. setAddress and savePaybackCard also write into the current cart when one is
 * present.
 */
package pl.quadetor.shared.holders;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import pl.quadetor.model.Address;
import pl.quadetor.model.cart.Cart;
import pl.quadetor.model.cart.CartItemsList;
import pl.quadetor.model.cart.PaybackCard;
import pl.quadetor.model.payment.Payments;
import pl.quadetor.model.restaurant.TransportType;
import pl.quadetor.model.restaurant.single.Restaurant;
import pl.quadetor.storage.AppPreferenceStore;

public class CheckoutStateImpl implements CheckoutState {

    private Cart cart;
    private Address address;
    private Restaurant restaurant;
    /**
     * Both agreement flags start false and change only through their setters.
     */
    private boolean termsAccepted = false;
    private String messageToRestaurant;
    private TransportType transportType;
    private boolean marketingAgreement = false;
    private Payments.PaymentSettingItem paymentSetting;
    private boolean blikOneClick = false;

    public CheckoutStateImpl(AppPreferenceStore appStorage) {
    }

    @Override
    public void setCart(Cart cart) {
        // A null cart clears every copied value, so hasPaymentSetting and hasTransportType return
        // false afterwards.
        this.cart = cart;
        if (cart != null) {
            this.messageToRestaurant = cart.getMessageToRestaurant();
            this.transportType = this.cart.getSelectedTransportType();
            this.paymentSetting = this.cart.getPaymentMethod();
            this.blikOneClick = this.cart.isBlikOneClick();
        } else {
            this.messageToRestaurant = null;
            this.transportType = null;
            this.paymentSetting = null;
            this.blikOneClick = false;
        }
    }

    @Override
    public void savePaybackCard(PaybackCard paybackCard) {
        // Without a cart the payback card is dropped, not kept for a later cart.
        if (cart != null) {
            cart.setPaybackCard(paybackCard);
        }
    }

    @Override
    public void setMessageToRestaurant(String msg) {

    }

    @Override
    public void setSaveCard(boolean b) {

    }

    public void setMarketingAgreement(boolean marketingAgreement) {
        this.marketingAgreement = marketingAgreement;
    }

    public Restaurant getRestaurant() {
        return restaurant;
    }

    public boolean isMarketingAgreement() {
        return marketingAgreement;
    }

    public TransportType getTransportType() {
        return transportType;
    }

    public String getMessageToRestaurant() {
        // An empty message is reported as null, so callers see a single value meaning no message.
        return !"".equals(messageToRestaurant) ? messageToRestaurant : null;
    }

    public boolean hasCart() {
        return cart != null;
    }

    public List<String> getPreOrderTimes() {
        // With no cart or no pre-order times a new empty list is returned; otherwise the cart's
        // own list is returned.
        if (cart == null || cart.getPreOrderPossibleTime().isEmpty()) {
            return new ArrayList<>();
        } else {
            return cart.getPreOrderPossibleTime();
        }
    }

    public Cart getCart() {
        // Never returns null: without a cart it builds a placeholder with id "-1" and no items, so
        // use hasCart to tell the two apart.
        if (cart == null) {
            return Cart.builder()
                    .id("-1")
                    .items(new CartItemsList(Collections.emptyList()))
                    .build();
        }
        return cart;
    }

    public Payments.PaymentSettingItem getPaymentSetting() {
        return paymentSetting;
    }

    public boolean hasAddress() {
        return getAddress() != null;
    }

    public boolean hasPaymentSetting() {
        return getPaymentSetting() != null;
    }

    public boolean hasTransportType() {
        return getTransportType() != null;
    }

    @Override
    public boolean isBlikOneClick() {
        return blikOneClick;
    }

    @Override
    public boolean isTermsAccepted() {
        return termsAccepted;
    }

    public void setAddress(Address address) {
        // An address set before setCart stays only here; it is written into a cart only if one is
        // present at this call.
        this.address = address;
        if (cart != null) {
            cart.setAddress(address);
        }
    }

    public Address getAddress() {
        return address;
    }

    @Override
    public void setTermsAccepted(boolean termsAccepted) {
        this.termsAccepted = termsAccepted;
    }

    public void setRestaurant(Restaurant restaurant) {
        this.restaurant = restaurant;
    }
}

/*
 * Contract for the state gathered during checkout: the cart, delivery address, restaurant, message
 * to the restaurant, and the terms and marketing flags, plus values read from it such as transport
 * type, payment setting, BLIK one-click and pre-order times. The has* methods let callers test for
 * a cart, address, payment setting or transport type before reading them.
 */
package pl.quadetor.shared.holders;

import java.util.List;

import pl.quadetor.model.Address;
import pl.quadetor.model.cart.Cart;
import pl.quadetor.model.cart.PaybackCard;
import pl.quadetor.model.payment.Payments;
import pl.quadetor.model.restaurant.TransportType;
import pl.quadetor.model.restaurant.single.Restaurant;

public interface CheckoutState {

    Address getAddress();

    void setMessageToRestaurant(String text);

    void setAddress(Address address);

    void setCart(Cart cart);

    void savePaybackCard(PaybackCard paybackCard);

    void setRestaurant(Restaurant restaurant);

    void setTermsAccepted(boolean termsAccepted);

    void setMarketingAgreement(boolean marketingAgreement);

    Restaurant getRestaurant();

    void setSaveCard(boolean b);

    boolean isMarketingAgreement();

    TransportType getTransportType();

    String getMessageToRestaurant();

    boolean hasCart();

    List<String> getPreOrderTimes();

    Cart getCart();

    Payments.PaymentSettingItem getPaymentSetting();

    boolean hasAddress();

    boolean hasPaymentSetting();

    boolean hasTransportType();

    boolean isBlikOneClick();

    boolean isTermsAccepted();
}

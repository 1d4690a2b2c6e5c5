/*
 * Declares the cart and checkout operations used by the checkout screens. Every method is
 * asynchronous and returns a Bolts Task holding the updated Cart, or an OrderConfirmation for the
 * three order-placing methods.
 */
package pl.quadetor.checkout;

import bolts.Task;

import org.joda.time.DateTime;

import pl.quadetor.dotpay.DotpayPaymentHandler;
import pl.quadetor.model.cart.Cart;
import pl.quadetor.model.cart.CartItem;
import pl.quadetor.model.cart.PaybackCard;
import pl.quadetor.model.order.Order;
import pl.quadetor.model.order.OrderConfirmation;
import pl.quadetor.model.payment.Payments;
import pl.quadetor.model.restaurant.TransportType;
import pl.quadetor.model.restaurant.menu.BaseProduct;
import pl.quadetor.model.restaurant.menu.Product;
import pl.quadetor.model.restaurant.menu.ProductConfiguration;
import pl.quadetor.model.restaurant.single.Restaurant;
import pl.quadetor.model.user.User;

public interface CartService {
    Task<Cart> loadCart();

    Task<Cart> assignUser(User user);

    Task<Cart> removeDiscountCode();

    /**
     * In CartServiceImpl a null validation places a plain order and a non-null one places a BLIK
     * order with that code. The session's payment setting then decides whether a payment is
     * started through the handler.
     */
    Task<OrderConfirmation> placeOrder(DotpayPaymentHandler dotpayPaymentHandler, String validation);

    Task<Cart> setPaymentMethod(Payments.PaymentSettingItem paymentSetting);

    Task<Cart> selectBlikApp(int blikAppId);

    /**
     * The new quantity is the passed item's quantity plus one; decrementItem sends it minus one.
     */
    Task<Cart> incrementItem(CartItem item);

    Task<Cart> reorder(Order order);

    /**
     * Same validation rule as placeOrder; only the payment follow-up after the order
     * differs.
     */
    Task<OrderConfirmation> placeOrderWithNewCard(DotpayPaymentHandler dotpayPaymentHandler, String validation);

    Task<Cart> addProduct(Restaurant restaurant, Product product);

    Task<Cart> addPaybackCard(PaybackCard paybackCard);

    /**
     * Same validation rule as placeOrder; the card goes to the cart before the order is placed.
     */
    Task<OrderConfirmation> payWithPayback(PaybackCard paybackCard, String validation);

    Task<Cart> setDeliveryTime(DateTime deliveryTime);

    Task<Cart> refreshCart();

    Task<Cart> setUserNote(String text);

    Task<Cart> applyPromoCode(String code);

    Task<Cart> setBlikCode(String blikCode);

    Task<Cart> setTransportType(TransportType transportType);

    /**
     * Unlike initCartForRestaurant, CartServiceImpl sets no delivery address on the new cart here.
     */
    Task<Cart> changeRestaurant(Restaurant restaurant);

    Task<Cart> addConfiguredProduct(Restaurant restaurant, BaseProduct baseProduct, ProductConfiguration productConfiguration);

    Task<Cart> initCartForRestaurant(Restaurant restaurant);

    Task<Cart> decrementItem(CartItem item);

}

/*
 * Defines the asynchronous cart operations, each of which returns a bolts Task that yields the
 * Cart after one change. Apart from createCart, which starts from a Restaurant, every operation
 * takes the current Cart, because the interface holds no cart of its own. The caller passes it in
 * and keeps the Cart that comes back.
 */
package pl.quadetor.services.cart;

import bolts.Task;

import org.joda.time.DateTime;

import pl.quadetor.model.Address;
import pl.quadetor.model.cart.Cart;
import pl.quadetor.model.cart.PaybackCard;
import pl.quadetor.model.order.OrderConfirmation;
import pl.quadetor.model.payment.Payments;
import pl.quadetor.model.restaurant.TransportType;
import pl.quadetor.model.restaurant.menu.BaseProduct;
import pl.quadetor.model.restaurant.menu.Product;
import pl.quadetor.model.restaurant.menu.ProductConfiguration;
import pl.quadetor.model.restaurant.single.Restaurant;
import pl.quadetor.model.user.User;

public interface CartService {
    /**
     * The only operation that needs no existing Cart.
     */
    Task<Cart> createCart(Restaurant restaurant);
    Task<Cart> addProduct(Restaurant restaurant, Cart cart, Product product);
    Task<Cart> addConfiguredProduct(Restaurant restaurant,
                                      Cart cart,
                                      BaseProduct product,
                                      ProductConfiguration configuration);
    Task<Cart> setBlikCode(Cart cart, String blikCode);

    Task<Cart> setMarketingAgreement(Cart cart, boolean isMarketingAgreementActive);

    /**
     * itemId names an entry already in the cart, and quantity is the entry's new total.
     */
    Task<Cart> setItemQuantity(Cart cart, String itemId, int quantity);

    Task<Cart> preOrder(Cart cart);

    Task<Cart> setPreOrderTime(Cart cart, DateTime date);

    Task<Cart> applyDiscountCode(Cart cart, String discountCode);

    Task<Cart> removeDiscountCode(Cart cart);

    Task<Cart> reloadCart(Cart cart);

    Task<Cart> setPaymentSetting(Cart cart, Payments.PaymentSettingItem paymentSettingItem);

    Task<Cart> setTransportType(Cart cart, TransportType transportType);

    Task<Cart> setUser(Cart cart, User user);

    Task<Cart> setDeliveryAddress(Cart cart, Address address);

    Task<Cart> setUserNote(Cart cart, String note);

    Task<Cart> setPaybackCard(Cart cart, PaybackCard paybackCard);

    Task<Cart> copyProductsFromOrder(Cart cart, OrderConfirmation orderConfirmation);

    Task<Cart> setBlikApp(Cart cart, int blikAppId);
}

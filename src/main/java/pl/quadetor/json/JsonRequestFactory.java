/*
 * Declares the builders that turn cart, order, product, payment and user data into Gson request
 * bodies; OrderJsonFactory in this package implements every method. Several builders return
 * fragments that the caller merges or sends as they are, such as the quantity, discount code and
 * pre-order pieces. Others wrap cart-derived user data under a top-level user key.
 */
package pl.quadetor.json;

import com.google.gson.JsonObject;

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

public interface JsonRequestFactory {

    /**
     * Paired with buildDiscountCode: it writes the same key, but the implementation here sends the
     * value as JSON null.
     */
    JsonObject buildNoDiscountCode();

    JsonObject buildQuantity(int quantity);

    JsonObject buildDiscountCode(String discountCode);

    /**
     * buildPreOrder and buildImmediateOrder write the same two keys, so either one sets the order
     * timing in the same shape.
     */
    JsonObject buildPreOrder(DateTime orderTime);

    JsonObject buildCartMessage(Cart cart, String message);

    JsonObject buildDeliveryAddress(Cart cart, Address deliveryAddress);

    JsonObject buildUserInfo(Cart cart, User user);

    JsonObject buildPaybackCard(Cart cart, PaybackCard paybackCard);

    JsonObject buildMarketingAgreement(Cart cart, boolean marketingAgreement);

    JsonObject buildOrderId(OrderConfirmation orderConfirmation);

    JsonObject buildPaymentSetting(Payments.PaymentSettingItem paymentSetting);

    JsonObject buildTransportType(TransportType transportType);

    JsonObject buildConfigurationVariant(ProductConfiguration configuration);

    JsonObject buildTransport(Restaurant restaurant);

    JsonObject buildConfiguredProduct(Restaurant restaurant, BaseProduct product, ProductConfiguration configuration);

    JsonObject buildConfiguredProductInCart(Restaurant restaurant, BaseProduct product, ProductConfiguration configuration, Cart cart);

    JsonObject buildProductItem(Restaurant restaurant, Product product);

    JsonObject buildImmediateOrder();

    JsonObject buildBlikAppPayment(int androidAppId);

    JsonObject buildBlikPayment(String paymentCode);

    /**
     * The implementation here returns null when the configuration changes no ingredients, so
     * callers must check for null.
     */
    JsonObject buildIngredientChanges(ProductConfiguration productConfiguration);

    JsonObject buildDevice(String installationId);
}

/*
 * Builds Gson request bodies for the checkout step and for rating a finished order. Both checkout
 * methods send the cart id and three fixed page addresses held in constants. The coded variant
 * adds a verification code to those keys. The rating body copies the confirmed order id and three
 * scores from the rating record.
 */
package pl.quadetor.json;

import com.google.gson.JsonObject;

import pl.quadetor.model.cart.Cart;
import pl.quadetor.model.order.OrderConfirmation;
import pl.quadetor.model.order.OrderRating;

public class CheckoutJsonBuilder {
    private static final String SUCCESS_URL = "https://www.ordering-site.example";
    private static final String CHECKOUT_URL = "https://www.ordering-site.example";
    private static final String TERMS_URL = "https://www.ordering-site.example";

    public JsonObject buildCheckoutParams(Cart cart) {
        JsonObject payload = new JsonObject();
        payload.addProperty("cart_id", cart.getId());
        payload.addProperty("checkout_url", CHECKOUT_URL);
        payload.addProperty("success_url", SUCCESS_URL);
        payload.addProperty("terms_url", TERMS_URL);
        return payload;
    }

    /**
     * Same keys as buildCheckoutParams plus verification_code. A null code is written as JSON
     * null, because Gson's addProperty stores JsonNull for a null value.
     */
    public JsonObject buildCheckoutWithCode(Cart cart, String verificationCode) {
        JsonObject payload = new JsonObject();
        payload.addProperty("cart_id", cart.getId());
        payload.addProperty("checkout_url", CHECKOUT_URL);
        payload.addProperty("success_url", SUCCESS_URL);
        payload.addProperty("terms_url", TERMS_URL);
        payload.addProperty("verification_code", verificationCode);
        return payload;
    }

    public JsonObject buildOrderRating(OrderConfirmation orderConfirmation, OrderRating orderRating) {
        JsonObject payload = new JsonObject();
        payload.addProperty("order_id", orderConfirmation.id());
        payload.addProperty("overall", orderRating.overallRating());
        payload.addProperty("quality", orderRating.qualityRating());
        payload.addProperty("service", orderRating.serviceRating());
        // The brand is a fixed literal and is not taken from the order.
        payload.addProperty("brand", "SampleEats");
        // A null or empty comment leaves the comment object out, so the body then has no comment
        // key at all rather than an empty text.
        if (orderRating.comment() != null && !orderRating.comment().isEmpty()) {
            JsonObject comment = new JsonObject();
            comment.addProperty("text", orderRating.comment());
            payload.add("comment", comment);
        }
        return payload;
    }
}

/*
 * Implements the request-body factory by assembling nested Gson objects from cart, address, user,
 * payment and menu data. Many user-level bodies start from buildCartInfo, which flattens the
 * cart's stored user, address, message and marketing flag. They then overwrite or add keys and
 * wrap the result under a top-level user key; because JsonObject keys form a map, a later
 * addProperty replaces an earlier value. Product bodies take one of two shapes chosen by brand: a
 * bare variant id with optional extra fields, or a wrapper holding currentProduct and the
 * restaurant id. The class has no fields, so every result depends only on the arguments.
 */
package pl.quadetor.json;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.joda.time.DateTime;

import pl.quadetor.model.Address;
import pl.quadetor.model.cart.Cart;
import pl.quadetor.model.cart.PaybackCard;
import pl.quadetor.model.order.OrderConfirmation;
import pl.quadetor.model.payment.Payments;
import pl.quadetor.model.restaurant.TransportType;
import pl.quadetor.model.restaurant.menu.BaseCategory;
import pl.quadetor.model.restaurant.menu.BaseProduct;
import pl.quadetor.model.restaurant.menu.Product;
import pl.quadetor.model.restaurant.menu.ProductCategory;
import pl.quadetor.model.restaurant.menu.ProductConfiguration;
import pl.quadetor.model.restaurant.menu.Variant;
import pl.quadetor.model.restaurant.single.Brand;
import pl.quadetor.model.restaurant.single.Restaurant;
import pl.quadetor.model.user.User;

public class OrderJsonFactory implements JsonRequestFactory {

    @Override
    public JsonObject buildTransport(Restaurant restaurant) {
        JsonObject payload = new JsonObject();

        JsonObject transport = new JsonObject();
        // Only the restaurant's default transport is sent, and transportName throws for any type
        // other than delivery or takeaway.
        transport.addProperty("type", transportName(restaurant.defaultTransport()));
        payload.add("transport", transport);
        return payload;
    }

    @Override

    public JsonObject buildBlikPayment(String code) {
        // Starts from the generic payment-setting body for BLIK and adds the subtype. An empty
        // code leaves payment_code out, and buildBlikAppPayment relies on this by passing an empty
        // string. The code must not be null, because its length is read.
        JsonObject payload = buildPaymentSetting(Payments.BLIK);
        payload.addProperty("payment_subtype", "BLIK");
        if (code.length() != 0) {
            payload.addProperty("payment_code", code);
        }
        return payload;
    }

    @Override
    public JsonObject buildDevice(String installationId) {
        JsonObject payload = new JsonObject();
        payload.addProperty("device_id", installationId);
        return payload;
    }

    @Override
    public JsonObject buildTransportType(TransportType transportType) {
        JsonObject payload = new JsonObject();
        payload.addProperty("transport_type", transportName(transportType));
        return payload;
    }

    @Override

    public JsonObject buildBlikAppPayment(int androidAppId) {
        // Reuses the BLIK body with no code, so the app flow sends payment_parameters with the app
        // id instead of payment_code.
        JsonObject payload = buildBlikPayment("");

        JsonObject parameters = new JsonObject();
        parameters.addProperty("blik_app_id", androidAppId);
        payload.add("payment_parameters", parameters);
        return payload;
    }

    @Override
    public JsonObject buildPaymentSetting(Payments.PaymentSettingItem paymentSetting) {
        // The setting makes a Gson round trip: the send-side wrapper is serialized to a string and
        // parsed back into a JsonObject that callers can extend. A default Gson instance omits
        // null fields, so unset wrapper fields don't appear. The cast assumes the wrapper
        // serializes as a JSON object.
        Payments.SendPaymentSettingItem sendPaymentSetting = new Payments.SendPaymentSettingItem(paymentSetting);

        String settingJson = new Gson().toJson(sendPaymentSetting);
        return (JsonObject) new JsonParser().parse(settingJson);
    }

    /**
     * Maps the two known transport types to their lowercase wire names. Any other constant throws
     * IllegalArgumentException, and a null argument fails in the switch with a
     * NullPointerException.
     */
    private String transportName(TransportType transportType) {
        switch (transportType) {
            case DELIVERY:
                return "delivery";
            case TAKEAWAY:
                return "takeaway";
            default:
                throw new IllegalArgumentException("Unknown transportType: " + transportType);
        }
    }

    @Override
    public JsonObject buildDeliveryAddress(Cart cart, Address deliveryAddress) {
        // Nests the address as user.delivery_address, the same shape buildCartInfo builds from the
        // cart's stored address, but here no other user or cart data is included.
        JsonObject payload = new JsonObject();

        // The name key holds the one-line form from formatAddress, sent alongside the separate
        // parts.
        payload.addProperty("name", formatAddress(deliveryAddress));
        payload.addProperty("city", deliveryAddress.city());
        payload.addProperty("street", deliveryAddress.street());
        payload.addProperty("house_number", deliveryAddress.streetNumber());
        payload.addProperty("url", deliveryAddress.url());
        payload.addProperty("zip_code", deliveryAddress.zipCode());
        payload.addProperty("apartment_number", deliveryAddress.apartmentNumber());

        JsonObject deliveryAddressObject = new JsonObject();
        deliveryAddressObject.add("delivery_address", payload);

        JsonObject user = new JsonObject();
        user.add("user", deliveryAddressObject);
        return user;
    }


    /**
     * Shape used by buildProductItem for brands other than the one it checks: the default variant
     * id inside currentProduct with an empty choosenModification object, wrapped with the
     * restaurant id beside it.
     */
    private JsonObject buildProductRequest(Restaurant restaurant, Product product) {
        JsonObject currentProduct = new JsonObject();
        currentProduct.addProperty("id", product.getDefaultVariant().getId());
        JsonObject choosenModification = new JsonObject();
        currentProduct.add("choosenModification", choosenModification);

        JsonObject amRest = new JsonObject();
        amRest.add("currentProduct", currentProduct);
        JsonObject payload = new JsonObject();
        payload.add("amrest_product", amRest);
        payload.addProperty("restaurant_id", restaurant.getId());
        return payload;
    }

    @Override
    public JsonObject buildImmediateOrder() {
        JsonObject payload = new JsonObject();
        payload.addProperty("pre_order", false);
        // The cast selects the Number overload. Gson stores null as JSON null, so the key is
        // present with a null value rather than missing.
        payload.addProperty("pre_order_value", (Number) null);
        return payload;
    }

    @Override
    public JsonObject buildUserInfo(Cart cart, User user) {
        // Starts from the cart's stored data; the four contact keys below are then replaced.
        JsonObject payload = buildCartInfo(cart);
        if (user == null) {
            // With no user, the contact keys are set to JSON null. This also replaces any values
            // buildCartInfo copied from the cart's own user.
            payload.add("first_name", null);
            payload.add("last_name", null);
            payload.add("telephone", null);
            payload.add("email", null);
        } else {
            payload.addProperty("first_name", user.firstName());
            payload.addProperty("last_name", user.lastName());
            payload.addProperty("telephone", user.phone());
            payload.addProperty("email", user.email());
        }

        JsonObject userContainer = new JsonObject();
        userContainer.add("user", payload);
        return userContainer;
    }

    @Override
    public JsonObject buildPaybackCard(Cart cart, PaybackCard paybackCard) {
        // Sent with the cart's stored user data, as buildCartMessage does.
        JsonObject card = new JsonObject();
        card.addProperty("number", paybackCard.getNumber());
        card.addProperty("date_of_birth", paybackCard.getDateOfBirth());
        card.addProperty("postal_code", paybackCard.getPostalCode());

        JsonObject cartInfo = buildCartInfo(cart);
        cartInfo.add("payback_card", card);

        JsonObject user = new JsonObject();
        user.add("user", cartInfo);
        return user;
    }

    @Override
    public JsonObject buildIngredientChanges(ProductConfiguration productConfiguration) {
        // Kept as a list for the contains check in the removal loop, which relies on the products'
        // equals.
        List<Product> selectedIngredients = productConfiguration.getAllSelectedIngredients();
        JsonArray added = new JsonArray();
        // An ingredient counts as added when it is selected but isn't a default. Example: defaults
        // a and b with selection b and c give add [c] and, from the next loop, remove [a].
        for (BaseProduct product : productConfiguration.getAllSelectedIngredients()) {
            if (!product.isSelectedByDefault()) {
                added.add(product.getId());
            }
        }
        JsonArray remove = new JsonArray();
        // A removal is any default among the available ingredients that is missing from the
        // selection.
        for (BaseProduct product : productConfiguration.getAllAvailableIngredients()) {
            if (product.isSelectedByDefault() && !selectedIngredients.contains(product)) {
                remove.add(product.getId());
            }
        }
        JsonObject ingredients = new JsonObject();
        // Both arrays are sent whenever either one is non-empty, so one of them may be an empty
        // array.
        if (added.size() > 0 || remove.size() > 0) {
            ingredients.add("add", added);
            ingredients.add("remove", remove);

            JsonObject payload = new JsonObject();
            payload.add("ingredients", ingredients);
            return payload;
        } else {
            // When nothing changed the result is null instead of an empty body, and callers must
            // handle that.
            return null;
        }
    }

    /**
     * Flattens what the cart already holds into one object meant for the user key. The contact,
     * address and message sections are each added only when the cart has them, while
     * marketing_agreement is always written. Callers that set message or marketing_agreement
     * afterwards therefore decide the final value.
     */
    private JsonObject buildCartInfo(Cart cart) {
        JsonObject user = new JsonObject();
        if (cart.getUser() != null) {
            User userDetails = cart.getUser();
            user.addProperty("first_name", userDetails.firstName());
            user.addProperty("last_name", userDetails.lastName());
            user.addProperty("telephone", userDetails.phone());
            user.addProperty("email", userDetails.email());
        }

        if (cart.getAddress() != null) {
            Address deliveryAddress = cart.getAddress();

            JsonObject deliveryAddressObject = new JsonObject();
            deliveryAddressObject.addProperty("name", formatAddress(deliveryAddress));
            deliveryAddressObject.addProperty("city", deliveryAddress.city());
            deliveryAddressObject.addProperty("street", deliveryAddress.street());
            deliveryAddressObject.addProperty("house_number", deliveryAddress.streetNumber());
            deliveryAddressObject.addProperty("url", deliveryAddress.url());
            deliveryAddressObject.addProperty("zip_code", deliveryAddress.zipCode());
            deliveryAddressObject.addProperty("apartment_number", deliveryAddress.apartmentNumber());

            user.add("delivery_address", deliveryAddressObject);
        }
        if (cart.getMessageToRestaurant() != null) {
            user.addProperty("message", cart.getMessageToRestaurant());
        }

        user.addProperty("marketing_agreement", cart.isMarketingAgreement());
        return user;
    }

    private String formatAddress(Address deliveryAddress) {
        // Example: city A, street B, number 5 and apartment 12 give "A, B 5/12"; without an
        // apartment the slash part is dropped. String.format writes a null part as the text null.
        String address = String.format("%s, %s %s", deliveryAddress.city(), deliveryAddress.street(),
                deliveryAddress.streetNumber());
        if (deliveryAddress.apartmentNumber() != null) {
            address += "/" + deliveryAddress.apartmentNumber();
        }
        return address;
    }

    @Override
    public JsonObject buildConfigurationVariant(ProductConfiguration configuration) {
        // Uses only the configuration's variant and ignores its ingredient choices.
        return buildVariantPayload(configuration.getVariant());
    }

    @Override
    public JsonObject buildProductItem(Restaurant restaurant, Product option) {
        // Objects.equals keeps a null brand from throwing, and a null brand takes the
        // product-request branch.
        if (Objects.equals(option.getBrand(), Brand.PIZZA_PORTAL)) {
            return buildVariantPayload(option.getDefaultVariant());
        } else {
            return buildProductRequest(restaurant, option);
        }
    }

    private JsonObject buildVariantPayload(Variant variant) {
        // extra_fields is added only when the variant has a non-empty extras object, so the body
        // is often just the variant id.
        JsonObject payload = new JsonObject();
        addExtraFields(variant, payload);
        payload.addProperty("variant_id", variant.getId());
        return payload;
    }

    private void addExtraFields(Variant variant, JsonObject payload) {
        if (variant.getExtraFields() != null) {
            JsonObject jsonObject = variant.getExtraFields().getJsonObject();
            if (jsonObject != null && jsonObject.size() > 0) {
                payload.add("extra_fields", jsonObject);
            }
        }
    }

    @Override
    public JsonObject buildQuantity(int quantity) {
        JsonObject payload = new JsonObject();
        payload.addProperty("quantity", quantity);
        return payload;
    }

    @Override
    public JsonObject buildCartMessage(Cart cart, String messageToRestaurant) {
        JsonObject cartInfo = buildCartInfo(cart);
        // Replaces any message buildCartInfo took from the cart, so the given text wins; a null
        // message is written as JSON null.
        cartInfo.addProperty("message", messageToRestaurant);

        JsonObject user = new JsonObject();
        user.add("user", cartInfo);
        return user;
    }

    @Override
    public JsonObject buildDiscountCode(String code) {
        JsonObject payload = new JsonObject();
        payload.addProperty("discount_code", code);
        return payload;
    }

    @Override
    public JsonObject buildNoDiscountCode() {
        JsonObject payload = new JsonObject();
        // The String cast selects that overload, so the key is written as JSON null.
        payload.addProperty("discount_code", (String) null);
        return payload;
    }

    @Override
    public JsonObject buildMarketingAgreement(Cart cart, boolean marketingAgreement) {
        JsonObject cartInfo = buildCartInfo(cart);
        // Replaces the cart's stored flag with the given one and always sets terms_and_conditions
        // to true.
        cartInfo.addProperty("marketing_agreement", marketingAgreement);
        cartInfo.addProperty("terms_and_conditions", true);

        JsonObject user = new JsonObject();
        user.add("user", cartInfo);
        return user;
    }

    @Override
    public JsonObject buildPreOrder(DateTime orderTime) {
        JsonObject payload = new JsonObject();
        payload.addProperty("pre_order", true);
        // Joda time in milliseconds is divided by 1000 and truncated, so 90500 ms becomes 90
        // seconds.
        payload.addProperty("pre_order_value", orderTime.getMillis() / 1000);
        return payload;
    }

    @Override
    public JsonObject buildConfiguredProduct(Restaurant restaurant, BaseProduct product, ProductConfiguration configuration) {
        // Categories come from the regular-ingredient map, while each category's items come from
        // the full ingredient map. Every regular category must therefore also be a key of the full
        // map.
        Map<ProductCategory, List<Product>> ingredientConfiguration = configuration.getIngredientConfiguration();

        JsonArray productConfig = new JsonArray();
        for (BaseCategory baseCategory : configuration.getRegularIngredientConfiguration().keySet()) {
            JsonArray availableItems = new JsonArray();
            // Dummy products are skipped, and every kept item is marked isDefault true whatever
            // its own default flag.
            for (Product e : ingredientConfiguration.get(baseCategory)) {
                if (!e.isDummy()) {
                    JsonObject availableItem = new JsonObject();
                    availableItem.addProperty("productId", e.getId());
                    availableItem.addProperty("isDefault", true);

                    // A product with nested data gets its own productConfig built from its
                    // selected nested products. It holds one option per nested category, with the
                    // same id, index and item layout as the outer level, and goes one level deep.
                    if (e.isContainsNestedData()) {
                        JsonObject nestedProduct = new JsonObject();
                        nestedProduct.addProperty("id", e.getId());
                        JsonArray productConfig1 = new JsonArray();
                        for (BaseCategory nestedCategory : e.getSelectedNestedProduct().keySet()) {
                            JsonObject option = new JsonObject();
                            JsonArray availableItemsNested = new JsonArray();

                            option.addProperty("optionId", nestedCategory.getId());
                            option.addProperty("optionNum", nestedCategory.getIndex());

                            for (BaseProduct nestedProductItem : e.getSelectedNestedProduct().get(nestedCategory)) {
                                JsonObject availableItem1 = new JsonObject();
                                availableItem1.addProperty("productId", nestedProductItem.getId());
                                availableItem1.addProperty("isDefault", true);
                                availableItemsNested.add(availableItem1);
                            }
                            option.add("availableItems", availableItemsNested);
                            productConfig1.add(option);
                        }
                        nestedProduct.add("productConfig", productConfig1);
                        availableItem.add("nestedProduct", nestedProduct);
                    }

                    availableItems.add(availableItem);
                }
            }
            // A category whose items were all dummies is left out rather than sent as an empty
            // option.
            if (availableItems.size() > 0) {
                JsonObject option = new JsonObject();
                option.addProperty("optionId", baseCategory.getId());
                option.addProperty("optionNum", baseCategory.getIndex());
                option.add("availableItems", availableItems);
                productConfig.add(option);
            }
        }

        JsonObject currentProduct = new JsonObject();
        // Irregular configurations send the product's own id; regular ones send the variant id.
        currentProduct.addProperty("id", configuration.isIrregular() ? product.getId() : configuration.getVariant().getId());
        currentProduct.add("productConfig", productConfig);
        // addInContext carries the enum name of the product type.
        currentProduct.addProperty("addInContext", product.getProductType().name());

        // upsellId is added only for full Product instances that have one.
        if (product instanceof Product) {
            Product regularProduct = (Product) product;
            if (regularProduct.getUpsellId() != null) {
                currentProduct.addProperty("upsellId", regularProduct.getUpsellId());
            }
        }
        JsonObject choosenModification = new JsonObject();
        currentProduct.add("choosenModification", choosenModification);

        JsonObject amRest = new JsonObject();
        amRest.add("currentProduct", currentProduct);
        // parentUuid links back to the variant only when the id sent differs from the variant id,
        // which can happen only in the irregular case.
        if (!Objects.equals(currentProduct.get("id").getAsString(), configuration.getVariant().getId())) {
            amRest.addProperty("parentUuid", configuration.getVariant().getId());
        }
        JsonObject payload = new JsonObject();
        payload.add("amrest_product", amRest);

        payload.addProperty("restaurant_id", restaurant.getId());
        return payload;
    }

    @Override
    public JsonObject buildConfiguredProductInCart(Restaurant restaurant, BaseProduct product, ProductConfiguration configuration, Cart cart) {
        // Builds the same body, then adjusts the wrapper for an item already in the cart.
        JsonObject payload = buildConfiguredProduct(restaurant, product, configuration);

        JsonObject amrest_product = payload.get("amrest_product").getAsJsonObject();
        // When the product isn't the cart's added item, parentUuid is set to that item's id,
        // replacing any variant link set by buildConfiguredProduct. Otherwise any earlier value
        // stays.
        if (!Objects.equals(product.getId(), cart.getAddedItemId())) {
            amrest_product.addProperty("parentUuid", cart.getAddedItemId());
        }

        JsonObject currentProduct = amrest_product.getAsJsonObject("currentProduct");
        currentProduct.addProperty("addInContext", product.getProductType().name());

        return payload;
    }

    @Override
    public JsonObject buildOrderId(OrderConfirmation orderConfirmation) {
        JsonObject payload = new JsonObject();
        payload.addProperty("order_id", orderConfirmation.id());
        return payload;
    }
}

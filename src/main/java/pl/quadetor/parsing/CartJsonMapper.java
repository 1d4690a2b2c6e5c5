/*
 * Turns cart JSON into a Cart model. Items, user, address and suggested menus are handed to other
 * parsers, and the remaining fields are read with JsonStrictParser. parseCart reads each field on
 * its own. Payment options come from payment_settings.available_payment_methods: the default and
 * additional lists are filtered through AllowedPayments, joined and de-duplicated in order.
 * parseCartSummary handles a response that nests the cart under cart, and adds the id of the added
 * item and, when present, a product upsell. Most optional sections that are missing yield null,
 * false, zero or an empty list.
 */
package pl.quadetor.parsing;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.joda.time.DateTime;

import pl.quadetor.menu.mapping2.MenuParser;
import pl.quadetor.menu.mapping2.ProductMapper;
import pl.quadetor.backend.mappers.IngredientLabels;
import pl.quadetor.backend.mappers.JsonStrictParser;
import pl.quadetor.model.Address;
import pl.quadetor.model.cart.Cart;
import pl.quadetor.model.cart.CartItem;
import pl.quadetor.model.cart.CartItemsList;
import pl.quadetor.model.cart.LoginRequired;
import pl.quadetor.model.cart.Suggest;
import pl.quadetor.model.payment.Payments;
import pl.quadetor.model.payment.Payments.AllowedPayments;
import pl.quadetor.model.payment.Payments.PaymentSettingItem;
import pl.quadetor.model.restaurant.TransportType;
import pl.quadetor.model.restaurant.menu.ProductCategory;
import pl.quadetor.model.user.User;

public class CartJsonMapper implements CartParser {

    private JsonStrictParser parser = new JsonStrictParser();
    private CartItemListParser cartItemParser = new CartItemParser();
    private UserParser userParser = new UserDetailsMapper();
    private AddressParser addressParser = new AddressParser();
    /**
     * Built in the constructor because ProductMapper needs the ingredient labels. Only
     * parseSuggest uses it.
     */
    private MenuParser suggestMenuParser;

    public CartJsonMapper(IngredientLabels labels) {
        suggestMenuParser = new MenuParser(new ProductMapper(labels));
        new RestaurantMapper();
    }

    /**
     * Returns null for a missing object or an empty suggestion, so callers test for null instead
     * of inspecting the menu. For example, a suggest with zero categories, or whose first category
     * has no products, gives null even when later categories have products.
     */
    private Suggest parseSuggest(JsonObject object) {
        if (object == null) {
            return null;
        }
        Suggest suggest = Suggest.builder()
                .setMenu(suggestMenuParser.parseMenu(object, true))
                .build();
        // Only a suggestion whose first category has products is returned
        List<ProductCategory> categories = suggest.getMenu().getProductCategories();
        if (categories.size() > 0 && categories.get(0).getProducts().size() > 0) {
            return suggest;
        } else {
            return null;
        }
    }

    /**
     * Deserializes the selected payment with Gson and keeps it only if
     * AllowedPayments.containsInArray accepts it. An unsupported method is treated the same as no
     * payment.
     */
    private PaymentSettingItem parsePayment(JsonObject object) {
        if (object != null) {
            PaymentSettingItem payment = new Gson().fromJson(object, Payments.PaymentSettingItem.class);
            if (payment != null && AllowedPayments.containsInArray(payment)) {
                return payment;
            }
            return null;
        }
        return null;
    }

    /**
     * Reads transport.type. Anything other than takeaway or delivery, including a missing type,
     * maps to null.
     */
    private TransportType parseTransportType(JsonObject object) {
        if (object != null) {
            String type = parser.getNonEmptyString(object, "type");
            return toTransportType(type);
        }
        return null;
    }

    /**
     * blik_oneclick lives inside payment_settings. A missing payment_settings object gives false.
     */
    private boolean parseBlikOneClick(JsonObject paymentSettings) {
        if (paymentSettings != null) {
            return parser.getFlag(paymentSettings, "blik_oneclick");
        }
        return false;
    }

    private ArrayList<PaymentSettingItem> parseAdditionalPayments(JsonObject paymentSettings) {
        return parsePaymentMethods(paymentSettings, false);
    }

    private ArrayList<PaymentSettingItem> parseDefaultPayments(JsonObject paymentSettings) {
        return parsePaymentMethods(paymentSettings, true);
    }

    /**
     * A missing restaurant object gives 0.
     */
    private long parseRestaurantId(JsonObject restaurantObject) {
        if (restaurantObject != null) {
            return parser.getLongOrNull(restaurantObject, "id");
        }
        return 0;
    }

    /**
     * parseCart passes the user object here, so the message to the restaurant is null whenever
     * user is absent.
     */
    private String parseMessage(JsonObject object) {
        if (object != null) {
            return parser.getNonEmptyString(object, "message");
        }
        return null;
    }

    private List<String> parsePreOrderHours(JsonObject o) {
        return parser.getStringList(o, "pre_order_hours");
    }

    private DateTime parsePreOrderTime(JsonObject o) {
        return parser.getDateTime(o, "pre_order_value");
    }

    /**
     * Sums order.taxes[].value, counting a missing value as zero: taxes of 120 and 35 give 155.
     * Unlike most sections, order is read with getRequiredObject.
     */
    private int parseTotalTax(JsonObject object) {
        int totalTax = 0;
        JsonObject orderObject = parser.getRequiredObject(object, "order");
        List<JsonObject> taxes = parser.getObjectList(orderObject, "taxes");
        for (JsonObject taxObject : taxes) {
            int singleTaxValue = parser.getIntOrZero(taxObject, "value");
            totalTax += singleTaxValue;
        }
        return totalTax;
    }

    @Override
    public Cart parseCart(JsonObject object) {
        String cartId = parser.getRequiredString(object, "id");
        TransportType selectedTransport = parseTransportType(parser.getObject(object, "transport"));
        Suggest upsell = parseSuggest(parser.getObject(object, "suggest"));
        List<CartItem> items = cartItemParser.parseCartItems(object);
        // Each string is mapped through toTransportType, and unknown values are dropped.
        List<String> availableTransportsStrings = parser.getStringList(object, "available_transport_methods");
        List<TransportType> availableTransports = toTransportTypes(availableTransportsStrings);
        boolean oneClickBlik = parseBlikOneClick(parser.getObject(object, "payment_settings"));
        PaymentSettingItem payment = parsePayment(parser.getObject(object, "payment"));

        // Default entries go first, so they keep their positions after merging. An additional
        // entry equal to a default one, by PaymentSettingItem's equals and hashCode, is dropped by
        // dedupePayments: default [A, B] plus additional [B, C] gives [A, B, C].
        ArrayList<PaymentSettingItem> defaultPayments = parseDefaultPayments(parser.getObject(object, "payment_settings"));
        ArrayList<PaymentSettingItem> additionalPayments = parseAdditionalPayments(parser.getObject(object, "payment_settings"));
        // parsePaymentMethods returns null when payment_settings or the chosen list is absent. A
        // null default list becomes an empty list, so additional entries can still be appended.
        if (defaultPayments == null) {
            defaultPayments = new ArrayList<>();
        }
        if (additionalPayments != null) {
            defaultPayments.addAll(additionalPayments);
        }
        ArrayList<PaymentSettingItem> availablePayments = dedupePayments(defaultPayments);

        int totalTax = parseTotalTax(object);
        List<String> preOrderPossibleTime = parsePreOrderHours(object);
        boolean acquisition = parser.getFlag(object, "acquisition");
        DateTime preOrderTime = parsePreOrderTime(object);
        String dateStr = parser.getNonEmptyString(object, "date");
        // DateTime.parse uses Joda's ISO parser, so a non-empty but malformed date throws instead
        // of becoming null.
        DateTime deliveryTime = dateStr != null ? DateTime.parse(dateStr) : null;

        boolean smsVerification = parser.getFlag(object, "verification_required");

        JsonObject userObject = parser.getObject(object, "user");
        LoginRequired loginRequired = parseLoginRequired(parser.getNonEmptyString(object, "login_required"));
        long restaurantId = parseRestaurantId(parser.getObject(object, "restaurant"));
        // Address, user and message all come from the same user object. addressParser and
        // parseMessage return null when that object is missing.
        Address address = addressParser.parseAddress(userObject);
        User user = userParser.parseUser(userObject);
        String messageToRestaurant = parseMessage(userObject);

        Cart mappedCart = Cart.builder()
                .id(cartId)
                .address(address)
                .user(user)
                .suggest(upsell)
                .items(new CartItemsList(items))
                .paymentMethod(payment)
                .paymentSettingItems(availablePayments)
                .availableTransports(availableTransports)
                .selectedTransport(selectedTransport)
                .messageToRestaurant(messageToRestaurant)
                .preOrderTime(preOrderTime)
                .date(deliveryTime)
                .totalTax(totalTax)
                .preOrderPossibleTime(preOrderPossibleTime)
                .acquisition(acquisition)
                .blikOneClick(oneClickBlik)
                .smsVerification(smsVerification)
                .loginRequired(loginRequired)
                .restaurantId(restaurantId)
                .build();
        return mappedCart;
    }

    /**
     * Expects an object holding cart, item_id and an optional suggest. The outer suggest goes to
     * setProductUpsell only when parseSuggest returns non-null; otherwise setProductUpsell is
     * never called. This is separate from the suggest that parseCart reads from the inner cart.
     */
    @Override
    public Cart parseCartSummary(JsonObject object) {
        JsonObject cartObject = parser.getRequiredObject(object, "cart");
        Cart cart = parseCart(cartObject);
        cart.setAddedItemId(parser.getRequiredString(object, "item_id"));

        Suggest suggest = parseSuggest(parser.getObject(object, "suggest"));
        if (suggest != null) {
            cart.setProductUpsell(suggest);
        }
        return cart;
    }

    /**
     * The match is case-sensitive: "Delivery" yields null.
     */
    private TransportType toTransportType(String value) {
        if (value != null) {
            switch (value) {
                case "takeaway":
                    return TransportType.TAKEAWAY;
                case "delivery":
                    return TransportType.DELIVERY;
            }
        }

        return null;
    }

    /**
     * Always returns a list, possibly empty. Unknown strings are skipped, so [delivery, drone]
     * gives [DELIVERY].
     */
    private List<TransportType> toTransportTypes(List<String> values) {
        List<TransportType> transportTypes = new ArrayList<>();
        for (String value : values) {
            TransportType transportType = toTransportType(value);
            if (transportType != null) {
                transportTypes.add(transportType);
            }
        }
        return transportTypes;
    }

    /**
     * LinkedHashSet keeps the order of first occurrence while dropping later duplicates.
     */
    private ArrayList<PaymentSettingItem> dedupePayments(ArrayList<PaymentSettingItem> paymentSettingsParser) {
        Set<PaymentSettingItem> hs = new LinkedHashSet<>();
        hs.addAll(paymentSettingsParser);
        ArrayList<PaymentSettingItem> retList = new ArrayList<>();
        retList.addAll(hs);
        return retList;
    }

    /**
     * When paymentsDefault is true the default list is read, otherwise the additional list. Each
     * entry is deserialized with Gson and kept only if AllowedPayments accepts it. The method
     * returns null when payment_settings is null or getObjectListOrNull gives null. It returns an
     * empty list when every entry is rejected.
     */
    private ArrayList<PaymentSettingItem> parsePaymentMethods(JsonObject paymentSettings, Boolean paymentsDefault) {
        if (paymentSettings != null) {
            JsonObject paymentsSettings = parser.getObject(paymentSettings, "available_payment_methods");
            if (paymentsDefault) {
                List<JsonObject> defaultObject = parser.getObjectListOrNull(paymentsSettings, "default");
                if (defaultObject != null) {
                    ArrayList<PaymentSettingItem> ret = new ArrayList<>();
                    for (JsonObject temp :
                            defaultObject) {
                        PaymentSettingItem payment = new Gson().fromJson(temp, PaymentSettingItem.class);
                        if (AllowedPayments.containsInArray(payment)) {
                            ret.add(payment);
                        }
                    }
                    return ret;
                }


            } else {
                List<JsonObject> defaultObject = parser.getObjectListOrNull(paymentsSettings, "additional");
                if (defaultObject != null) {
                    ArrayList<PaymentSettingItem> ret = new ArrayList<>();
                    for (JsonObject temp :
                            defaultObject) {
                        PaymentSettingItem payment = new Gson().fromJson(temp, PaymentSettingItem.class);
                        if (AllowedPayments.containsInArray(payment)) {
                            ret.add(payment);
                        }
                    }
                    return ret;
                }
            }

        }
        return null;
    }

    /**
     * The raw string goes to Gson as JSON, so Gson's enum handling maps a bare constant name to
     * LoginRequired. Any result other than PREFERRED or ALWAYS, including null for an unknown
     * name, falls back to NONE, as does a missing login_required.
     */
    private LoginRequired parseLoginRequired(String loginReqStr) {
        if (loginReqStr != null) {
            LoginRequired loginRequired = new Gson().fromJson(loginReqStr, LoginRequired.class);
            if (loginRequired == LoginRequired.PREFERRED || loginRequired == LoginRequired.ALWAYS) {
                return loginRequired;
            }
        }
        return LoginRequired.NONE;
    }
}

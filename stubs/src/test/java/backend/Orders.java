package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

/** Orders placed from carts (the status moves on as they are read), ratings, poll answers and SMS verification. */
final class Orders {
    /** Each read moves an order one step along; cash orders start at "pending", online ones at "awaiting_payment". */
    static final List<String> FLOW = List.of("awaiting_payment", "pending", "new", "restaurant_confirmed", "confirmed");
    static final List<String> STATUSES = List.of("pending", "new", "confirmed", "restaurant_confirmed", "denied", "cancelled",
            "timeout", "awaiting_payment", "payment_rejected");
    private final BackendStandIn s;
    private final JsonObject data;
    final Map<String, Order> orders = new LinkedHashMap<>();
    final Set<String> verifiedPhones = new HashSet<>();
    final Map<String, String> smsCodes = new HashMap<>(), pollAnswers = new HashMap<>();
    private final Random random = new Random();
    private int nextOrder = 1001;

    static final class Order {
        String id, hash, status, email, phone, discountCode, paymentId, transport;
        long restaurantId, created, readyAt;
        boolean seed;
        List<Carts.Item> items = new ArrayList<>();
        JsonArray lines;
        JsonObject user, payment, rating;
    }

    /** The data's past orders of each user, as confirmed orders. */
    Orders(BackendStandIn s, JsonObject data) {
        this.s = s;
        this.data = data;
        for (JsonObject u : J.objs(data, "users")) {
            for (JsonObject past : J.objs(u, "past_orders")) {
                Carts.Cart cart = new Carts.Cart();
                cart.restaurantId = (long) J.i(past, "restaurant", 0);
                cart.transport = J.s(past, "transport", "delivery");
                for (JsonElement line : J.a(past, "items")) {
                    Carts.Item it = new Carts.Item();
                    it.id = "h" + nextOrder + "-" + (cart.items.size() + 1);
                    it.variantId = line.getAsJsonArray().get(0).getAsString();
                    it.quantity = line.getAsJsonArray().get(1).getAsInt();
                    cart.items.add(it);
                }
                cart.user = J.obj("first_name", J.s(u, "first_name"), "last_name", J.s(u, "last_name"), "telephone", J.s(u, "telephone"),
                        "email", J.s(u, "email"));
                Catalog.Place place = s.catalog.place(J.s(past, "address"), null, null, null);
                if (place != null) {
                    cart.user.add("delivery_address", J.obj("city", J.s(s.catalog.cities.get(J.s(place.street, "city")), "name"),
                            "street", J.s(place.street, "street"), "house_number", place.number, "zip_code", J.s(place.street, "zip"),
                            "url", Catalog.url(place.street, place.number)));
                }
                cart.payment = J.obj("type", "cash");
                Order o = place(cart, s.carts.compute(cart, null), J.s(u, "email"));
                o.seed = true;
                o.status = "confirmed";
                o.created = s.nowSec() - J.i(past, "days_ago", 0) * 86400L;
                o.readyAt = o.created + 45 * 60;
            }
        }
    }

    private Order place(Carts.Cart c, Carts.Totals t, String email) {
        Order o = new Order();
        o.id = String.valueOf(nextOrder++);
        o.hash = UUID.randomUUID().toString().replace("-", "");
        o.restaurantId = c.restaurantId;
        o.created = s.nowSec();
        o.email = email;
        o.phone = Accounts.normalizePhone(J.s(c.user, "telephone"));
        o.discountCode = t.discount > 0 ? c.discountCode : null;
        o.transport = c.transport;
        o.lines = t.lines.deepCopy();
        o.user = c.user.deepCopy();
        o.payment = c.payment;
        boolean online = "dotpay".equals(J.s(c.payment, "type"));
        o.status = online ? "awaiting_payment" : "pending";
        o.paymentId = online ? "PAY-" + o.id : null;
        o.readyAt = (c.preOrder != null ? c.preOrder : o.created) + ("delivery".equals(c.transport) ? 45 : 20) * 60;
        for (Carts.Item it : c.items) {
            Carts.Item copy = it.copy(it.id);
            copy.parentUuid = it.parentUuid;
            o.items.add(copy);
        }
        orders.put(o.id, o);
        return o;
    }

    /**
     * Checks the cart as the backend does at checkout, then places the order. The cart stays as it was: the app
     * pays again from it, and starts a new cart itself once the order moves on.
     */
    JsonObject create(BackendStandIn.Req r) {
        Carts.Cart c = s.carts.cart(J.s(r.body, "cart_id", ""));
        Accounts.User user = r.user;
        Carts.Totals t = s.carts.compute(c, user);
        JsonObject rest = s.carts.restaurantOf(c), u = c.user, params = J.o(c.payment, "parameters");
        boolean delivery = "delivery".equals(c.transport);
        if (rest == null || c.items.isEmpty()) throw new ApiError(412, 32002, "the cart is empty");
        if (J.s(u, "first_name") == null || J.s(u, "last_name") == null || J.s(u, "email") == null) {
            throw ApiError.badData("first name, last name and email are needed");
        }
        if (delivery && (J.o(u, "delivery_address") == null || !t.inZone)) throw ApiError.badData("a delivery address in the zone is needed");
        JsonObject dc = delivery ? s.catalog.deliveryCondition(rest, s.catalog.distanceKm(rest, s.carts.addressPlace(c).street)) : null;
        if (delivery && (J.b(dc, "meals_only", false) ? t.meals : t.subtotal) < t.minOrder) {
            throw new ApiError(412, 32002, "the minimum order for delivery is " + t.minOrder);
        }
        boolean open = J.b(rest, "online", true) && s.catalog.isOpen(rest, c.transport, s.now());
        if (c.preOrder != null ? !s.carts.validSlot(rest, c.transport, c.preOrder, 15) : !open) {
            throw new ApiError(422, 29806, "the restaurant takes no order for that hour");
        }
        int discountError = c.discountCode == null ? 0 : s.carts.checkDiscount(c, t, user, true);
        if (discountError != 0) throw new ApiError(422, discountError, "discount code " + c.discountCode + " does not apply");
        if (c.payment == null) throw new ApiError(412, 22107, "no payment chosen");
        verifyPhone(c, t, J.s(r.body, "verification_code"));
        String sub = J.s(c.payment, "subtype"), cardId = J.s(params, "credit_card_id");
        List<JsonObject> apps = user == null ? List.of() : user.blikApps;
        if ("BLIK".equals(sub) && c.paymentCode != null && !c.paymentCode.isEmpty() && !c.paymentCode.matches("\\d{6}")) {
            throw new ApiError(400, 32100, "a BLIK code has 6 digits");
        }
        if ("BLIK".equals(sub) && (c.paymentCode == null || c.paymentCode.isEmpty()) && params == null) {
            // One-click BLIK: the user's single registered app, or a choice among several (409 with the alternatives).
            if (apps.size() > 1) throw new ApiError(409, 312102, "choose the BLIK application", J.obj("alternatives", apps));
            if (apps.isEmpty()) throw new ApiError(400, 32100, "a BLIK code is needed");
        }
        if (cardId != null && (user == null || user.cards.stream().noneMatch(k -> cardId.equals(J.s(k, "id"))))) {
            throw new ApiError(412, 22107, "card " + cardId + " is gone");
        }
        Order o = place(c, t, s.carts.customerEmail(c, user));
        if (user != null && delivery) s.accounts.rememberAddress(user, J.o(u, "delivery_address"));
        if (user != null && "CREDIT_CARD".equals(sub) && params == null) {
            user.cards.add(J.obj("id", "card-" + o.id, "masked_number", "**** **** **** " + (1000 + random.nextInt(9000)), "brand", "Visa"));
        }
        // The payment parameters as the app's dotpay/PaymentParameters reads them: a query string.
        boolean online = "dotpay".equals(J.s(o.payment, "type")) && !"BLIK".equals(sub);
        return J.obj("id", o.id, "hash", o.hash, "payment_widget_html", !online ? "" : "?control=" + o.paymentId + "&amount="
                + String.format(Locale.ROOT, "%.2f", t.total / 100.0) + "&currency=PLN&description=Order%20" + o.id
                + (user != null && "CREDIT_CARD".equals(sub) ? "&credit_card_customer_id=" + user.id : ""));
    }

    /** From the SMS threshold up an order needs a code sent to a Polish mobile number (29802..29805 until it is given). */
    private void verifyPhone(Carts.Cart c, Carts.Totals t, String code) {
        String phone = Accounts.normalizePhone(J.s(c.user, "telephone"));
        if (t.total < J.i(s.catalog.settings, "sms_verification_from", Integer.MAX_VALUE) || verifiedPhones.contains(phone)) return;
        if (phone.isEmpty()) throw new ApiError(412, 29802, "a telephone number is needed for SMS verification");
        if (!phone.matches("[4-8]\\d{8}")) throw new ApiError(412, 29804, "SMS codes go to Polish mobile numbers only");
        if (code == null || code.isEmpty()) {
            smsCodes.put(phone, String.valueOf(1000 + random.nextInt(9000)));
            throw new ApiError(412, 29805, "an SMS code was sent to " + phone);
        }
        if (!code.equals(smsCodes.get(phone))) throw new ApiError(412, 29803, "wrong SMS code");
        verifiedPhones.add(phone);
    }

    JsonObject orderJson(Order o) {
        boolean ready = o.status.equals("restaurant_confirmed") || o.status.equals("confirmed");
        return J.obj("id", o.id, "hash", o.hash, "status", o.status,
                "restaurant", J.obj("id", o.restaurantId, "name", J.s(s.catalog.restaurants.get(o.restaurantId), "name")),
                "items", o.lines, "user", o.user, "transport", J.obj("type", o.transport),
                "payment", J.obj("type", o.payment, "payment_id", o.paymentId), "dates", J.obj("created", o.created),
                "ready", ready ? J.obj("user", o.readyAt) : null, "payback", J.obj("action", "none"));
    }

    /** The order, readable with its hash as X-AUTH-TOKEN or by its logged-in owner. */
    private Order order(BackendStandIn.Req r, String id) {
        Order o = orders.get(id);
        if (o == null) throw new ApiError(404, 22102, "no order " + id);
        if (r != null && !o.hash.equals(r.token) && (r.user == null || !r.user.email.equalsIgnoreCase(o.email))) {
            throw new ApiError(401, 10401, "wrong order hash");
        }
        return o;
    }

    /** Returns the order, then moves its status one step on for the next read. */
    JsonObject get(BackendStandIn.Req r, String id) {
        Order o = order(r, id);
        JsonObject out = orderJson(o);
        int at = FLOW.indexOf(o.status);
        if (at >= 0 && at < FLOW.size() - 1) o.status = FLOW.get(at + 1);
        return out;
    }

    JsonArray list(BackendStandIn.Req r, String statuses) {
        Accounts.User u = r.requireUser();
        List<String> wanted = BackendStandIn.split(statuses);
        JsonArray out = new JsonArray();
        orders.values().stream().filter(o -> u.email.equalsIgnoreCase(o.email) && (wanted.isEmpty() || wanted.contains(o.status)))
                .sorted((a, b) -> Long.compare(b.created, a.created)).forEach(o -> out.add(orderJson(o)));
        return out;
    }

    String peekStatus(String id) { return orders.containsKey(id) ? orders.get(id).status : null; }

    void setStatus(String id, String status) {
        if (!STATUSES.contains(status)) throw new IllegalArgumentException("unknown status " + status);
        order(null, id).status = status;
    }

    /** One rating per confirmed order, within 14 days of ordering. */
    JsonObject rate(BackendStandIn.Req r) {
        JsonObject b = r.body;
        Order o = order(r, J.s(b, "order_id", ""));
        if (o.rating != null) throw new ApiError(409, 21102, "order " + o.id + " is already rated");
        if (!o.status.equals("confirmed") || o.created < s.nowSec() - 14 * 86400L) {
            throw new ApiError(403, 21107, "order " + o.id + " can no longer be rated");
        }
        for (String k : new String[]{"overall", "quality", "service"}) {
            if (J.i(b, k, 0) < 1 || J.i(b, k, 0) > 5) throw ApiError.badData(k + " must be 1..5");
        }
        o.rating = J.obj("order_id", o.id, "overall", J.i(b, "overall", 0), "quality", J.i(b, "quality", 0), "service", J.i(b, "service", 0),
                "text", J.s(J.o(b, "comment"), "text"), "created", s.nowSec());
        return null;
    }

    JsonArray userRatings(BackendStandIn.Req r, String userId) {
        Accounts.User u = r.requireUser();
        if (!u.id.equals(userId)) throw new ApiError(401, 10401, "token does not belong to user " + userId);
        JsonArray out = new JsonArray();
        for (Order o : orders.values()) {
            if (o.rating != null && u.email.equalsIgnoreCase(o.email)) {
                out.add(J.obj("order_id", o.id, "overall", o.rating.get("overall"), "quality", o.rating.get("quality"), "service", o.rating.get("service")));
            }
        }
        return out;
    }

    /** Customers' ratings of a restaurant's orders, in the shape of its reviews. */
    List<JsonObject> reviewsFor(long restaurantId) {
        List<JsonObject> out = new ArrayList<>();
        for (Order o : orders.values()) {
            if (o.rating == null || o.restaurantId != restaurantId) continue;
            long at = (long) J.d(o.rating, "created", 0);
            String text = J.s(o.rating, "text");
            out.add(J.obj("overall", J.i(o.rating, "overall", 0), "created_date", at,
                    "comments", text == null ? List.of() : List.of(J.obj("type", "customer", "date", at, "text", text))));
        }
        return out;
    }

    int newCustomers(long restaurantId) {
        return (int) orders.values().stream().filter(o -> !o.seed && o.restaurantId == restaurantId && o.email != null)
                .map(o -> o.email.toLowerCase()).distinct().count();
    }

    int codeUses(String code) { return (int) orders.values().stream().filter(o -> code.equalsIgnoreCase(o.discountCode)).count(); }

    boolean isNewCustomer(String email, String phone) {
        String p = phone == null || phone.isEmpty() ? null : Accounts.normalizePhone(phone);
        return orders.values().stream().noneMatch(o -> (email != null && email.equalsIgnoreCase(o.email)) || (p != null && p.equals(o.phone)));
    }

    JsonArray pollOptions() { return J.a(data, "poll_options").deepCopy(); }

    JsonObject answer(BackendStandIn.Req r) {
        Order o = order(null, J.s(r.body, "order_id", ""));
        String option = J.s(r.body, "option_id");
        if (J.objs(data, "poll_options").stream().noneMatch(p -> J.s(p, "id").equals(option) && J.b(p, "active", false))) {
            throw ApiError.notFound("no active poll option " + option);
        }
        pollAnswers.put(o.id, option);
        return null;
    }
}

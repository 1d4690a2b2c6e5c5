package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/** Carts: items, transport, payment, discount code, customer data and pre-order; each reply recomputes the item lines. */
final class Carts {
    private final BackendStandIn s;
    final Map<String, Cart> carts = new LinkedHashMap<>();
    private int nextCart = 1, nextItem = 1;

    /** A line as ordered: an own-brand variant with ingredient changes, or a chain product configuration. */
    static final class Item {
        String id, variantId, parentUuid;
        boolean chain;
        JsonObject current, extraFields;
        int quantity = 1;
        List<String> add = new ArrayList<>(), remove = new ArrayList<>();

        Item copy(String newId) {
            Item i = new Item();
            i.id = newId;
            i.chain = chain;
            i.variantId = variantId;
            i.current = current == null ? null : current.deepCopy();
            i.quantity = quantity;
            i.add = new ArrayList<>(add);
            i.remove = new ArrayList<>(remove);
            i.extraFields = extraFields;
            return i;
        }
    }

    static final class Cart {
        String id, transport = "delivery", deviceId, paymentCode, discountCode;
        Long restaurantId, preOrder;
        List<Item> items = new ArrayList<>();
        JsonObject payment, user = new JsonObject();
    }

    /** What a cart adds up to: the item lines and the sums behind them (cents). */
    static final class Totals {
        JsonArray lines = new JsonArray();
        int subtotal, meals, fee, minOrder, discount, discountError, total;
        boolean inZone = true;
    }

    /** A chain product configuration priced from the menu. */
    static final class ChainLine {
        String productId, name, info, upsellId;
        int unit, upsellLimit;
        boolean meal;
    }

    Carts(BackendStandIn s) { this.s = s; }

    Cart cart(String id) {
        // With an internal code, as the backend's not-found answers carry one: the app's CartExceptionMap turns a 404
        // without a code into InvalidData, and only a 404 with one reaches the restaurant screen's cart recreation.
        if (!carts.containsKey(id)) throw new ApiError(404, 32001, "no cart " + id);
        return carts.get(id);
    }

    JsonObject restaurantOf(Cart c) { return c.restaurantId == null ? null : s.catalog.restaurant(c.restaurantId); }

    // ---- pricing ----

    /** Prices a chain configuration: base price plus the chosen (and nested) items; anything off the menu is 422/29801. */
    ChainLine evaluate(JsonObject menu, JsonObject current) {
        JsonObject p = Catalog.chainProduct(menu, J.s(current, "id"));
        if (p == null) throw new ApiError(422, 29801, "no product " + J.s(current, "id") + " on this menu");
        ChainLine line = new ChainLine();
        line.productId = J.s(p, "id");
        line.name = J.s(p, "name");
        line.unit = J.cents(p, "price");
        line.meal = List.of(2, 3, 5).contains(J.i(p, "productType", 1));
        line.upsellId = J.s(p, "upsellId");
        line.upsellLimit = J.i(J.o(p, "additionalProperties"), "MAX_UPSELL_PRODUCTS_COMBINED_QUANTITY", 0);
        Map<String, List<String>> sel = Catalog.selection(current);
        Map<String, JsonObject> sent = new LinkedHashMap<>();
        for (JsonObject opt : J.objs(current, "productConfig")) {
            J.objs(opt, "availableItems").forEach(item -> sent.put(J.s(opt, "optionId") + "/" + J.s(item, "productId"), item));
        }
        List<String> names = new ArrayList<>();
        Set<String> known = new HashSet<>();
        for (JsonElement e : Catalog.options(p, sel)) {
            String optionId = J.s(e.getAsJsonObject(), "optionId");
            boolean optional = J.b(e.getAsJsonObject(), "optional", false);
            List<JsonObject> picked = new ArrayList<>();
            for (JsonObject item : J.objs(e.getAsJsonObject(), "availableItems")) {
                known.add(optionId + "/" + J.s(item, "productId"));
                if (J.b(item, "isDefault", false) && (sel.containsKey(optionId) || !optional)) picked.add(item);
            }
            if (J.b(e.getAsJsonObject(), "singleChoice", false) && !optional && picked.size() != 1) {
                throw new ApiError(422, 29801, "option " + optionId + " needs exactly one choice");
            }
            for (JsonObject item : picked) {
                line.unit += J.cents(item, "price");
                names.add((J.i(item, "quantity", 1) > 1 ? J.i(item, "quantity", 1) + "x " : "") + J.s(item, "name"));
                Map<String, List<String>> nestedSel = Catalog.selection(J.o(sent.get(optionId + "/" + J.s(item, "productId")), "nestedProduct"));
                for (JsonObject nopt : J.objs(J.o(item, "nestedProduct"), "productConfig")) {
                    List<String> want = nestedSel.get(J.s(nopt, "optionId"));
                    for (JsonObject nitem : J.objs(nopt, "availableItems")) {
                        if (want != null ? want.remove(J.s(nitem, "productId")) : J.b(nitem, "isDefault", false)) {
                            line.unit += J.cents(nitem, "price");
                            names.add(J.s(nitem, "name"));
                        }
                    }
                    if (want != null && !want.isEmpty()) throw new ApiError(422, 29801, "unknown choices " + want + " in " + J.s(nopt, "optionId"));
                }
            }
        }
        sent.keySet().stream().filter(k -> !known.contains(k)).findFirst().ifPresent(k -> {
            throw new ApiError(422, 29801, "unknown choice " + k + " for " + line.productId);
        });
        line.info = String.join(", ", names);
        return line;
    }

    /** The ingredients of an own-brand variant's set by id; categoryOf gets each one's category name. */
    private static Map<String, JsonObject> ingredients(Catalog.Own o, Map<String, String> categoryOf) {
        Map<String, JsonObject> out = new LinkedHashMap<>();
        for (JsonObject cat : J.objs(J.o(o.menu, "ingredient_sets"), J.s(o.variant, "ingredients", "-"))) {
            for (JsonObject ing : J.objs(cat, "ingredients")) {
                out.put(J.s(ing, "id"), ing);
                categoryOf.put(J.s(ing, "id"), J.s(cat, "name"));
            }
        }
        return out;
    }

    Totals compute(Cart c, Accounts.User user) {
        Totals t = new Totals();
        JsonObject r = restaurantOf(c);
        for (Item it : c.items) {
            JsonObject extra = it.extraFields == null ? new JsonObject() : it.extraFields.deepCopy();
            if (it.parentUuid != null) extra.addProperty("parent_uuid", it.parentUuid);
            if (it.chain) {
                ChainLine cl = evaluate(s.catalog.menuOf(r), it.current);
                // the product as ordered, with the offer it belongs to as the menu knows it
                JsonObject current = it.current.deepCopy();
                if (cl.upsellId != null) current.addProperty("upsellId", cl.upsellId);
                t.lines.add(J.obj("type", "amrest_product", "item_id", it.id, "product_id", cl.productId, "name", cl.name,
                        "info", cl.info, "price", cl.unit, "quantity", it.quantity, "modifiable", true,
                        "payload", J.obj("currentProduct", current), "extra_fields", extra));
                t.subtotal += cl.unit * it.quantity;
                t.meals += cl.meal ? cl.unit * it.quantity : 0;
                continue;
            }
            Catalog.Own o = s.catalog.ownVariants.get(it.variantId);
            Map<String, JsonObject> ings = ingredients(o, new LinkedHashMap<>());
            int base = Catalog.variantPrice(o.variant, c.transport), unit = base;
            List<String> info = new ArrayList<>(List.of(J.s(o.variant, "name")));
            for (String id : it.add) {
                unit += J.i(ings.get(id), "price", 0);
                info.add("+ " + J.s(ings.get(id), "name"));
            }
            it.remove.forEach(id -> info.add("- " + J.s(ings.get(id), "name")));
            List<String> codes = J.strs(o.variant, "codes");
            t.lines.add(J.obj("type", "product", "item_id", it.id, "product_id", J.s(o.product, "id"), "variant_id", it.variantId,
                    "name", J.s(o.product, "name"), "info", String.join(", ", info), "price", unit, "quantity", it.quantity,
                    "modifiable", J.b(s.catalog.variantJson(o, o.variant), "modifiable", false), "variant_codes", codes, "extra_fields", extra));
            int disc = s.catalog.promoDiscount(r, o.product, base);
            if (disc > 0) {
                t.lines.add(J.obj("type", "product_discount", "item_id", it.id + "-promo", "name", "Promocja -" + J.i(r, "discount_percent", 0)
                        + "%", "price", -disc, "quantity", 1, "extra_fields", J.obj("parent_uuid", it.id)));
            }
            t.subtotal += (unit - disc) * it.quantity;
            t.meals += codes.contains("r") ? (unit - disc) * it.quantity : 0;
        }
        Catalog.Place place = addressPlace(c);
        JsonObject dc = r == null ? null : s.catalog.deliveryCondition(r, place == null ? 0 : s.catalog.distanceKm(r, place.street));
        t.inZone = dc != null;
        if ("delivery".equals(c.transport) && dc != null && !c.items.isEmpty()) {
            // The fee of the highest tier whose minimum the (meals-only, if so) value reaches; below the first, its fee.
            int value = J.b(dc, "meals_only", false) ? t.meals : t.subtotal;
            List<JsonObject> prices = J.objs(dc, "delivery_prices");
            t.minOrder = J.i(prices.get(0), "min_order_value", 0);
            t.fee = J.i(prices.get(0), "delivery_price", 0);
            for (JsonObject p : prices) { if (value >= J.i(p, "min_order_value", 0)) t.fee = J.i(p, "delivery_price", 0); }
            t.lines.add(J.obj("type", "delivery_fee", "name", "Dostawa",
                    "info", J.d(dc, "distance", 0) / 1000 + " km", "price", t.fee, "quantity", 1));
        }
        if (c.discountCode != null && (t.discountError = checkDiscount(c, t, user, false)) == 0) {
            JsonObject d = discount(c.discountCode);
            t.discount = d.has("percent") ? Math.round(t.subtotal * J.i(d, "percent", 0) / 100f) : Math.min(J.i(d, "amount", 0), t.subtotal);
            t.lines.add(J.obj("type", "discount_code", "name", J.s(d, "code"), "info", J.s(d, "info"),
                    "price", -t.discount, "quantity", 1));
        }
        t.total = t.subtotal + t.fee - t.discount;
        return t;
    }

    Catalog.Place addressPlace(Cart c) {
        JsonObject a = J.o(c.user, "delivery_address");
        return a == null ? null : s.catalog.place(J.s(a, "url"), J.s(a, "city"), J.s(a, "street"), J.s(a, "house_number"));
    }

    // ---- discount codes ----

    JsonObject discount(String code) {
        return J.objs(s.catalog.data, "discount_codes").stream()
                .filter(d -> code != null && J.s(d, "code").equalsIgnoreCase(code.trim())).findFirst().orElse(null);
    }

    String customerEmail(Cart c, Accounts.User user) { return user != null ? user.email : J.s(c.user, "email"); }

    /** 0 when the cart's code applies, else its error_code; strict (at checkout) also wants the payment and telephone set. */
    int checkDiscount(Cart c, Totals t, Accounts.User user, boolean strict) {
        JsonObject d = discount(c.discountCode), r = restaurantOf(c);
        String phone = J.s(c.user, "telephone");
        if (d == null) return 29300;
        if (J.b(d, "expired", false)) return 29302;
        if (d.has("restaurants") && !J.strs(d, "restaurants").contains(String.valueOf(c.restaurantId))) return 29308;
        if (d.has("cities") && (r == null || !J.strs(d, "cities").contains(J.s(r, "city")))) return 29309;
        if (d.has("food_types") && (r == null || J.strs(d, "food_types").stream().noneMatch(J.strs(r, "food_types")::contains))) return 29310;
        if (d.has("platform") && !"android".equals(J.s(d, "platform"))) return 29307;
        if (d.has("usage_limit") && s.orders.codeUses(J.s(d, "code")) >= J.i(d, "usage_limit", 0)) return 29304;
        if (J.b(d, "acquisition_only", false) && !s.orders.isNewCustomer(customerEmail(c, user), phone)) return 29312;
        if (d.has("min_cart_value") && t.subtotal < J.i(d, "min_cart_value", 0)) return 29306;
        if (d.has("payment") && (c.payment == null ? strict : !J.s(d, "payment").equals(J.s(c.payment, "type")))) return 29305;
        if (d.has("telephone") && (phone == null ? strict : !Accounts.normalizePhone(phone).equals(J.s(d, "telephone")))) return 29314;
        return 0;
    }

    // ---- payments ----

    /** Cash (for the transport), transfer and BLIK (bank), a new card (credit_card); a fully discounted cart pays with the code. */
    List<JsonObject> defaultPayments(Cart c, Totals t) {
        JsonObject pay = J.o(restaurantOf(c), "payments");
        List<JsonObject> out = new ArrayList<>();
        if (t.total == 0 && t.discount > 0) return List.of(J.obj("type", "discount_code"));
        if (pay == null || J.b(pay, "delivery".equals(c.transport) ? "cash_delivery" : "cash_takeaway", false)) out.add(J.obj("type", "cash"));
        if (J.b(pay, "bank", false)) out.addAll(List.of(J.obj("type", "dotpay"), J.obj("type", "dotpay", "subtype", "BLIK")));
        if (J.b(pay, "credit_card", false)) out.add(J.obj("type", "dotpay", "subtype", "CREDIT_CARD"));
        return out.isEmpty() ? List.of(J.obj("type", "cash")) : out;
    }

    /** The logged-in user's saved cards. */
    List<JsonObject> additionalPayments(Cart c, Totals t, Accounts.User user) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject card : user != null && t.total > 0 && J.b(J.o(restaurantOf(c), "payments"), "credit_card", false) ? user.cards : List.<JsonObject>of()) {
            out.add(J.obj("type", "dotpay", "subtype", "CREDIT_CARD", "parameters", cardParameters(card)));
        }
        return out;
    }

    static JsonObject cardParameters(JsonObject card) {
        return J.obj("credit_card_id", J.s(card, "id"), "masked_number", J.s(card, "masked_number"), "brand", J.s(card, "brand"));
    }

    private static String key(JsonObject ps) {
        return J.s(ps, "type") + "/" + J.s(ps, "subtype") + "/" + J.s(J.o(ps, "parameters"), "credit_card_id");
    }

    private Set<String> allowedKeys(Cart c, Accounts.User user) {
        Totals t = compute(c, user);
        Set<String> allowed = new HashSet<>();
        defaultPayments(c, t).forEach(ps -> allowed.add(key(ps)));
        additionalPayments(c, t, user).forEach(ps -> allowed.add(key(ps)));
        return allowed;
    }

    /** Drops a chosen payment the cart no longer offers; a fully discounted cart is paid with the code. */
    private void settlePayment(Cart c, Accounts.User user) {
        Set<String> allowed = allowedKeys(c, user);
        if (allowed.contains("discount_code/null/null")) {
            c.payment = J.obj("type", "discount_code");
        } else if (c.payment != null && !allowed.contains(key(c.payment))) {
            c.payment = null;
            c.paymentCode = null;
        }
    }

    // ---- replies ----

    JsonObject suggest(Cart c) {
        JsonObject r = restaurantOf(c);
        Set<String> ids = new HashSet<>(J.strs(r, "suggest"));
        c.items.forEach(it -> ids.remove(it.chain ? null : J.s(s.catalog.ownVariants.get(it.variantId).product, "id")));
        return ids.isEmpty() || Catalog.isChain(r) ? null : s.catalog.ownMenuJson(r, ids);
    }

    JsonObject json(Cart c, Accounts.User user) {
        Totals t = compute(c, user);
        JsonObject r = restaurantOf(c);
        List<String> transports = new ArrayList<>();
        for (String tr : new String[]{"delivery", "takeaway"}) { if (r == null || s.catalog.offers(r, tr)) transports.add(tr); }
        String phone = J.s(c.user, "telephone"), payType = J.s(c.payment, "type");
        boolean newCard = "CREDIT_CARD".equals(J.s(c.payment, "subtype")) && J.o(c.payment, "parameters") == null;
        long at = c.preOrder != null ? c.preOrder : s.nowSec() + ("delivery".equals(c.transport) ? 45 : 20) * 60;
        int vat = J.i(s.catalog.settings, "vat_percent", 8);
        boolean verify = t.total >= J.i(s.catalog.settings, "sms_verification_from", Integer.MAX_VALUE)
                && !s.orders.verifiedPhones.contains(Accounts.normalizePhone(phone));
        return J.obj("id", c.id, "restaurant", r == null ? null : J.obj("id", c.restaurantId),
                "order", J.obj("taxes", List.of(J.obj("name", "VAT " + vat + "%", "value", Math.round(t.total * vat / (100f + vat))))),
                "items", t.lines, "transport", J.obj("type", c.transport), "available_transport_methods", transports,
                "payment_settings", J.obj("blik_oneclick", user != null && !user.blikApps.isEmpty(), "available_payment_methods",
                        J.obj("default", defaultPayments(c, t), "additional", additionalPayments(c, t, user))),
                "payment", c.payment, "user", c.user, "suggest", r == null ? null : suggest(c),
                "pre_order_hours", r == null ? List.of() : s.catalog.preorderSlots(r, c.transport), "pre_order_value", c.preOrder,
                "date", s.catalog.at(at).format(DateTimeFormatter.ISO_OFFSET_DATE_TIME),
                "acquisition", s.orders.isNewCustomer(customerEmail(c, user), phone), "verification_required", verify,
                "login_required", user != null || payType == null ? "NONE" : newCard ? "ALWAYS" : "dotpay".equals(payType) ? "PREFERRED" : "NONE",
                "discount_code", c.discountCode, "discount_code_error", t.discountError == 0 ? null : t.discountError,
                "total", t.total, "min_order_value", t.minOrder, "device_id", c.deviceId);
    }

    private JsonObject summary(Cart c, Accounts.User user, String itemId) {
        return J.obj("cart", json(c, user), "item_id", itemId, "suggest", suggest(c));
    }

    // ---- requests ----

    JsonElement route(BackendStandIn.Req r, List<String> p) {
        int n = p.size();
        String at = r.method + " " + (n > 2 ? p.get(2) : "") + "/" + n;
        JsonObject b = r.body;
        Accounts.User user = r.user;
        if (at.equals("POST /1")) {
            Cart c = new Cart();
            c.id = "c" + nextCart++;
            c.transport = transportName(J.s(J.o(b, "transport"), "type", "delivery"));
            if (user != null) c.user = J.obj("first_name", user.firstName, "last_name", user.lastName, "telephone", user.telephone, "email", user.email);
            carts.put(c.id, c);
            return json(c, user);
        }
        Cart c = cart(n > 1 ? p.get(1) : "");
        Item it = n < 5 ? null : c.items.stream().filter(i -> i.id.equals(p.get(3))).findFirst()
                .orElseThrow(() -> ApiError.notFound("no item " + p.get(3) + " in cart " + c.id));
        switch (at + (n == 5 ? "/" + p.get(4) : "")) {
            case "GET /2": break;
            case "PUT device-id/3": c.deviceId = J.s(b, "device_id"); break;
            case "PUT transport-type/3": setTransport(c, transportName(J.s(b, "transport_type"))); break;
            case "PUT payment-type/3": setPayment(c, b, user); break;
            case "PUT discount-code/3": setDiscount(c, J.s(b, "discount_code"), user); break;
            case "PUT user/3": setUser(c, J.o(b, "user")); break;
            case "PUT pre-order/3": setPreOrder(c, b); break;
            case "POST copy-products-from-existing-order/3": copyOrder(c, J.s(b, "order_id")); break;
            case "PUT items/5/quantity": setQuantity(c, it, J.i(b, "quantity", -1)); break;
            case "POST items/3":
                String id = addItem(c, b);
                settlePayment(c, user);
                return summary(c, user, id);
            case "POST items/5/modify":
                modify(c, it, J.o(b, "ingredients"));
                settlePayment(c, user);
                return summary(c, user, it.id);
            default: throw ApiError.notFound("no endpoint " + r.method + " /" + String.join("/", p));
        }
        settlePayment(c, user);
        return json(c, user);
    }

    private static String transportName(String t) {
        if (!"delivery".equals(t) && !"takeaway".equals(t)) throw ApiError.badData("transport must be delivery or takeaway, not " + t);
        return t;
    }

    private void setTransport(Cart c, String transport) {
        JsonObject r = restaurantOf(c);
        if (r != null && !s.catalog.offers(r, transport)) throw ApiError.badData(J.s(r, "name") + " does not offer " + transport + " now");
        c.transport = transport;
        if (c.preOrder != null && !validSlot(r, transport, c.preOrder, J.i(s.catalog.settings, "preorder_lead_minutes", 60))) c.preOrder = null;
    }

    /** A cart holds one restaurant's items: a product of another restaurant starts it afresh (and may switch transport). */
    private void switchRestaurant(Cart c, long rid) {
        if (c.restaurantId != null && c.restaurantId == rid) return;
        c.items.clear();
        c.preOrder = null;
        c.restaurantId = rid;
        String other = "delivery".equals(c.transport) ? "takeaway" : "delivery";
        if (!s.catalog.offers(restaurantOf(c), c.transport) && s.catalog.offers(restaurantOf(c), other)) c.transport = other;
    }

    /** Chain offers (upsellId) with MAX_UPSELL_PRODUCTS_COMBINED_QUANTITY: more in the cart is 422/29801. */
    private void checkUpsell(Cart c, JsonObject menu, ChainLine cl, int more) {
        if (cl.upsellId == null || cl.upsellLimit <= 0) return;
        int count = more;
        for (Item it : c.items) { if (it.chain && cl.upsellId.equals(evaluate(menu, it.current).upsellId)) count += it.quantity; }
        if (count > cl.upsellLimit) throw new ApiError(422, 29801, "at most " + cl.upsellLimit + " products of offer " + cl.upsellId);
    }

    private String addItem(Cart c, JsonObject b) {
        Item it = new Item();
        JsonObject ap = J.o(b, "amrest_product"), current = J.o(ap, "currentProduct");
        if (b.has("variant_id")) {
            Catalog.Own o = s.catalog.ownVariants.get(J.s(b, "variant_id"));
            if (o == null || !J.b(o.variant, "active", true)) throw ApiError.notFound("no active variant " + J.s(b, "variant_id"));
            switchRestaurant(c, Catalog.id(o.restaurant));
            it.variantId = J.s(o.variant, "id");
            it.extraFields = J.o(b, "extra_fields");
            boolean modifiable = J.b(s.catalog.variantJson(o, o.variant), "modifiable", false);
            for (Item same : c.items) {
                // Variants without ingredients add up on one line; modifiable ones get a line each (for the modify call).
                if (!modifiable && !same.chain && same.variantId.equals(it.variantId) && same.add.isEmpty() && same.remove.isEmpty()) {
                    same.quantity++;
                    return same.id;
                }
            }
        } else if (current != null) {
            JsonObject rest = s.catalog.restaurants.get((long) J.i(b, "restaurant_id", 0));
            if (rest == null || !Catalog.isChain(rest)) throw ApiError.notFound("no chain restaurant " + J.s(b, "restaurant_id"));
            ChainLine cl = evaluate(s.catalog.menuOf(rest), current);
            switchRestaurant(c, Catalog.id(rest));
            checkUpsell(c, s.catalog.menuOf(rest), cl, 1);
            it.chain = true;
            it.current = current.deepCopy();
            String parent = J.s(ap, "parentUuid");
            it.parentUuid = c.items.stream().anyMatch(i -> i.id.equals(parent)) ? parent : null;
            for (Item same : c.items) {
                if (same.chain && same.current.equals(it.current) && Objects.equals(same.parentUuid, it.parentUuid)) {
                    same.quantity++;
                    return same.id;
                }
            }
        } else {
            throw ApiError.badData("an item needs variant_id or amrest_product.currentProduct");
        }
        it.id = "i" + nextItem++;
        c.items.add(it);
        return it.id;
    }

    /** 0 removes the line (and the lines hanging on it). */
    private void setQuantity(Cart c, Item it, int quantity) {
        if (quantity < 0 || quantity > 99) throw ApiError.badData("quantity must be 0..99");
        if (quantity == 0) {
            c.items.removeIf(i -> i == it || it.id.equals(i.parentUuid));
            return;
        }
        if (it.chain) {
            JsonObject menu = s.catalog.menuOf(restaurantOf(c));
            checkUpsell(c, menu, evaluate(menu, it.current), quantity - it.quantity);
        }
        it.quantity = quantity;
    }

    /** Own-brand ingredient changes against the defaults: add non-defaults, remove removable defaults, one choice per radio group. */
    private void modify(Cart c, Item it, JsonObject changes) {
        if (it.chain || changes == null) throw ApiError.badData("only own-brand items take {ingredients:{add,remove}}");
        Map<String, String> categoryOf = new LinkedHashMap<>();
        Map<String, JsonObject> ings = ingredients(s.catalog.ownVariants.get(it.variantId), categoryOf);
        List<String> add = J.strs(changes, "add"), remove = J.strs(changes, "remove");
        for (String id : add) {
            if (!ings.containsKey(id) || J.b(ings.get(id), "default", false)) throw ApiError.badData("cannot add ingredient " + id);
        }
        for (String id : remove) {
            if (!J.b(ings.get(id), "default", false) || "mandatory".equals(J.s(ings.get(id), "type"))) throw ApiError.badData("cannot remove ingredient " + id);
        }
        Map<String, Integer> radios = new LinkedHashMap<>();
        for (JsonObject ing : ings.values()) {
            String id = J.s(ing, "id");
            boolean on = (J.b(ing, "default", false) && !remove.contains(id)) || add.contains(id);
            if ("radio".equals(J.s(ing, "type"))) radios.merge(categoryOf.get(id), on ? 1 : 0, Integer::sum);
        }
        if (radios.values().stream().anyMatch(count -> count != 1)) throw ApiError.badData("exactly one choice is needed in " + radios);
        int limit = J.i(restaurantOf(c), "limit_additional_ingredients", 0);
        if (limit > 0 && add.stream().filter(id -> "checkbox".equals(J.s(ings.get(id), "type"))).count() > limit) {
            throw ApiError.badData("at most " + limit + " additional ingredients");
        }
        it.add = add;
        it.remove = remove;
    }

    /** Puts a past order's lines (still on the menu) into the cart. */
    private void copyOrder(Cart c, String orderId) {
        Orders.Order o = s.orders.orders.get(orderId);
        if (o == null) throw ApiError.notFound("no order " + orderId);
        switchRestaurant(c, o.restaurantId);
        Map<String, String> ids = new LinkedHashMap<>();
        for (Item src : o.items) {
            if (!src.chain && !J.b(s.catalog.ownVariants.get(src.variantId).variant, "active", true)) continue;
            Item copy = src.copy("i" + nextItem++);
            ids.put(src.id, copy.id);
            copy.parentUuid = src.parentUuid == null ? null : ids.get(src.parentUuid);
            c.items.add(copy);
        }
    }

    private void setPayment(Cart c, JsonObject b, Accounts.User user) {
        String type = J.s(b, "payment_type"), sub = J.s(b, "payment_subtype");
        JsonObject params = J.o(b, "payment_parameters"), chosen = J.obj("type", type, "subtype", sub);
        String cardId = J.s(params, "credit_card_id"), brand = J.s(params, "brand"), app = J.s(params, "blik_app_id", "");
        if ("CREDIT_CARD".equals(sub) && params != null) {
            // A saved card by id, or by brand alone; no such card (brand only) means a new card.
            JsonObject card = (user == null ? List.<JsonObject>of() : user.cards).stream()
                    .filter(k -> cardId != null ? cardId.equals(J.s(k, "id")) : Objects.equals(brand, J.s(k, "brand"))).findFirst().orElse(null);
            if (cardId != null && card == null) throw ApiError.badData("no saved card " + cardId);
            if (card != null) chosen.add("parameters", cardParameters(card));
        } else if ("BLIK".equals(sub) && !app.isEmpty()) {
            if (user == null || user.blikApps.stream().noneMatch(a -> app.equals(J.s(a, "key")))) throw ApiError.badData("no BLIK application " + app);
            chosen.add("parameters", J.obj("blik_app_id", app));
        }
        if (type == null || !allowedKeys(c, user).contains(key(chosen))) {
            throw ApiError.badData("payment " + type + "/" + sub + " is not available for this cart");
        }
        c.payment = chosen;
        c.paymentCode = "BLIK".equals(sub) ? J.s(b, "payment_code") : null;
    }

    private void setDiscount(Cart c, String code, Accounts.User user) {
        String old = c.discountCode;
        c.discountCode = code == null || code.trim().isEmpty() ? null : code.trim().toUpperCase();
        int error = c.discountCode == null ? 0 : checkDiscount(c, compute(c, user), user, false);
        if (error != 0) {
            c.discountCode = old;
            throw new ApiError(422, error, "discount code " + code + " does not apply");
        }
    }

    /** Merges the sent customer data (JSON null clears a key) after checking email, telephone, names, message and address. */
    private void setUser(Cart c, JsonObject u) {
        if (u == null) throw ApiError.badData("body needs a user object");
        JsonObject next = c.user.deepCopy(), a = J.o(u, "delivery_address"), d = discount(c.discountCode), r = restaurantOf(c);
        u.entrySet().forEach(e -> next.add(e.getKey(), e.getValue()));
        u.entrySet().stream().filter(e -> e.getValue().isJsonNull()).forEach(e -> next.remove(e.getKey()));
        String email = J.s(next, "email"), phone = J.s(next, "telephone"), message = J.s(next, "message");
        if (email != null && !Accounts.validEmail(email)) throw new ApiError(412, 29701, "invalid email " + email);
        if (phone != null && !phone.isEmpty() && !Accounts.validPhone(phone)) throw ApiError.badData("invalid telephone number " + phone);
        if (phone != null && !phone.isEmpty()) next.addProperty("telephone", phone = Accounts.normalizePhone(phone));
        if ((J.s(next, "first_name", "") + J.s(next, "last_name", "")).matches(".*[0-9<>].*")) throw ApiError.badData("invalid name");
        if (message != null && (message.length() > 500 || message.contains("<"))) {
            throw new ApiError(412, 29702, "the message may have 500 characters and no markup");
        }
        if (a != null) {
            Catalog.Place place = s.catalog.place(J.s(a, "url"), J.s(a, "city"), J.s(a, "street"), J.s(a, "house_number"));
            if (place == null || (r != null && s.catalog.deliveryCondition(r, s.catalog.distanceKm(r, place.street)) == null)) {
                throw ApiError.notFound("no delivery to " + a);
            }
            if (J.s(a, "house_number", "").isEmpty()) throw ApiError.badData("the delivery address needs a house number");
            // The app reads city, street and house_number as required: fill what the street of the data tells.
            JsonObject stored = next.getAsJsonObject("delivery_address");
            stored.addProperty("url", Catalog.url(place.street, J.s(a, "house_number")));
            stored.addProperty("city", J.s(a, "city", J.s(s.catalog.cities.get(J.s(place.street, "city")), "name")));
            stored.addProperty("street", J.s(a, "street", J.s(place.street, "street")));
            if (J.s(a, "zip_code", "").isEmpty()) stored.addProperty("zip_code", J.s(place.street, "zip"));
        }
        if (d != null && d.has("telephone") && phone != null && !phone.equals(J.s(d, "telephone"))) {
            throw new ApiError(422, 29314, "discount code " + c.discountCode + " belongs to another telephone number");
        }
        c.user = next;
    }

    /** A pre-order time: lead time ahead, within about a day, while the restaurant is open for the transport. */
    boolean validSlot(JsonObject r, String transport, long at, int leadMinutes) {
        long now = s.nowSec();
        return r != null && J.b(r, "pre_order_support", false) && at >= now + leadMinutes * 60L - 300 && at <= now + 26 * 3600
                && s.catalog.isOpen(r, transport, s.catalog.at(at));
    }

    private void setPreOrder(Cart c, JsonObject b) {
        long at = (long) J.d(b, "pre_order_value", -1);
        if (J.b(b, "pre_order", false) && !validSlot(restaurantOf(c), c.transport, at, J.i(s.catalog.settings, "preorder_lead_minutes", 60))) {
            throw new ApiError(422, 29806, "no pre-order at " + at);
        }
        c.preOrder = J.b(b, "pre_order", false) ? at : null;
    }
}

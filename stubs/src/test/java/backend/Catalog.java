package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** The read-only side of the stand-in: addresses, restaurants, hours, delivery zones, menus and promos of data.json. */
final class Catalog {
    private final BackendStandIn s;
    final JsonObject data, settings;
    final Map<Long, JsonObject> restaurants = new LinkedHashMap<>();
    final Map<String, JsonObject> cities = new LinkedHashMap<>();
    final Map<String, Own> ownProducts = new HashMap<>(), ownVariants = new HashMap<>();

    /** An own-brand product (and one of its variants) with its restaurant and menu. */
    static final class Own {
        JsonObject restaurant, menu, product, variant;
    }

    /** A delivery address resolved to a street of the data (with coordinates) and a house number. */
    static final class Place {
        JsonObject street;
        String number;
    }

    Catalog(BackendStandIn s, JsonObject data) {
        this.s = s;
        this.data = data;
        this.settings = J.o(data, "settings");
        J.objs(data, "cities").forEach(c -> cities.put(J.s(c, "url"), c));
        for (JsonObject r : J.objs(data, "restaurants")) {
            restaurants.put(id(r), r);
            for (JsonObject cat : isChain(r) ? List.<JsonObject>of() : J.objs(menuOf(r), "categories")) {
                for (JsonObject p : J.objs(cat, "products")) {
                    ownProducts.put(J.s(p, "id"), own(r, p, null));
                    J.objs(p, "variants").forEach(v -> ownVariants.put(J.s(v, "id"), own(r, p, v)));
                }
            }
        }
    }

    private Own own(JsonObject r, JsonObject p, JsonObject v) {
        Own o = new Own();
        o.restaurant = r;
        o.menu = menuOf(r);
        o.product = p;
        o.variant = v;
        return o;
    }

    static boolean isChain(JsonObject r) { return !"PIZZA_PORTAL".equals(J.s(r, "type")); }
    static long id(JsonObject r) { return J.i(r, "id", 0); }

    JsonObject menuOf(JsonObject r) { return J.o(J.o(data, "menus"), J.s(r, "menu")); }

    JsonObject restaurant(long id) {
        JsonObject r = restaurants.get(id);
        if (r == null) throw new ApiError(404, 25103, "no restaurant " + id);
        return r;
    }

    // ---- addresses ----

    /** Resolves an address url "/city/street/number", or else a city and street name, to a street of the data. */
    Place place(String url, String cityName, String streetName, String number) {
        String[] parts = url == null ? new String[0] : url.replaceAll("^/+", "").split("/");
        for (JsonObject st : J.objs(data, "streets")) {
            String city = J.s(st, "city"), name = J.fold(J.s(st, "street"));
            boolean byUrl = parts.length >= 2 && parts[0].equals(city) && parts[1].equals(J.s(st, "url"));
            boolean byName = streetName != null && J.fold(streetName).replaceFirst("^ul\\.? ", "").equals(name)
                    && (cityName == null || J.fold(cityName).equals(J.fold(J.s(cities.get(city), "name"))) || J.fold(cityName).equals(city));
            if (byUrl || (parts.length < 2 && byName)) {
                Place p = new Place();
                p.street = st;
                p.number = byUrl && parts.length > 2 ? parts[2] : number;
                return p;
            }
        }
        return null;
    }

    static String url(JsonObject street, String number) { return "/" + J.s(street, "city") + "/" + J.s(street, "url") + "/" + number; }

    double distanceKm(JsonObject r, JsonObject street) {
        double lat1 = Math.toRadians(J.d(r, "lat", 0)), lat2 = Math.toRadians(J.d(street, "lat", 0));
        double dLon = Math.toRadians(J.d(street, "lon", 0) - J.d(r, "lon", 0));
        double h = Math.pow(Math.sin((lat2 - lat1) / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLon / 2), 2);
        return 6371 * 2 * Math.asin(Math.sqrt(h));
    }

    /** Streets matching the words of the query (street name, optionally the city and zip code); number and flat come from the query. */
    JsonArray suggestAddresses(String query) {
        String number = null, flat = null, zip = null;
        List<String> words = new ArrayList<>();
        String[] tokens = J.fold(query).split("[\\s,]+");
        for (int n = 0; n < tokens.length; n++) {
            if (number == null && tokens[n].matches("\\d+\\w?(/\\d+\\w?)?")) {
                number = tokens[n].split("/")[0];
                flat = tokens[n].contains("/") ? tokens[n].split("/")[1] : null;
            } else if (tokens[n].matches("\\d{2}-\\d{3}")) {
                zip = tokens[n];
            } else if (number != null && tokens[n].matches("m\\.?") && n + 1 < tokens.length) {
                flat = tokens[++n];
            } else if (!tokens[n].matches("|ul\\.?|\\d{2}-\\d{3}")) { // a zip code, as the app's own address texts carry
                words.add(tokens[n]);
            }
        }
        JsonArray out = new JsonArray();
        for (JsonObject st : J.objs(data, "streets")) {
            JsonObject city = cities.get(J.s(st, "city"));
            String street = J.fold(J.s(st, "street")), cityName = J.fold(J.s(city, "name"));
            boolean hit = words.stream().anyMatch(w -> street.startsWith(w) || street.contains(" " + w));
            if (hit && (zip == null || zip.equals(J.s(st, "zip"))) && words.stream().allMatch(w -> street.startsWith(w) || street.contains(" " + w) || cityName.startsWith(w))) {
                String num = number != null ? number : "1";
                out.add(J.obj("city", J.s(city, "name"), "street", J.s(st, "street"), "houseNumber", num, "flatNumber", flat,
                        "zip", J.s(st, "zip"), "url", url(st, num)));
            }
        }
        return out;
    }

    // ---- opening hours: {"daily": ["HHMM", "HHMM"]}, {"always": true} or {"none": true} per transport ----

    private static int minutes(String hhmm) {
        int m = Integer.parseInt(hhmm.substring(0, 2)) * 60 + Integer.parseInt(hhmm.substring(2, 4));
        return m == 23 * 60 + 59 ? 24 * 60 : m;
    }

    JsonObject hoursJson(JsonObject r, String transport) {
        JsonObject h = J.o(J.o(r, "hours"), transport);
        List<String> daily = J.strs(h, "daily");
        JsonArray periods = new JsonArray();
        if (J.b(h, "always", false)) periods.add(J.obj("open", J.obj("day", 0, "time", "0000")));
        for (int d = 0; daily.size() == 2 && d < 7; d++) {
            int closeDay = minutes(daily.get(1)) <= minutes(daily.get(0)) ? (d + 1) % 7 : d;
            periods.add(J.obj("open", J.obj("day", d, "time", daily.get(0)), "close", J.obj("day", closeDay, "time", daily.get(1))));
        }
        return J.obj("periods", periods);
    }

    boolean isOpen(JsonObject r, String transport, ZonedDateTime t) {
        JsonObject h = J.o(J.o(r, "hours"), transport);
        List<String> daily = J.strs(h, "daily");
        if (!J.b(r, transport, false) || J.b(h, "always", false)) return J.b(r, transport, false) && h != null;
        if (daily.size() != 2) return false;
        int o = minutes(daily.get(0)), c = minutes(daily.get(1)), m = t.getHour() * 60 + t.getMinute();
        return c > o ? m >= o && m < c : m >= o || m < c;
    }

    ZonedDateTime at(long epochSecond) { return ZonedDateTime.ofInstant(Instant.ofEpochSecond(epochSecond), s.now().getZone()); }

    /** Whether a transport can be ordered now, or (with pre-order support) later. */
    boolean offers(JsonObject r, String transport) {
        return J.b(r, transport, false) && J.b(r, "online", true)
                && (isOpen(r, transport, s.now()) || !preorderSlots(r, transport).isEmpty());
    }

    /** "HH:mm" slots every 30 minutes from now plus the lead time, over the next 24 hours, while open. */
    List<String> preorderSlots(JsonObject r, String transport) {
        List<String> out = new ArrayList<>();
        ZonedDateTime now = s.now(), first = now.plusMinutes(J.i(settings, "preorder_lead_minutes", 60));
        ZonedDateTime t = first.truncatedTo(ChronoUnit.HOURS);
        for (; J.b(r, "pre_order_support", false) && t.isBefore(now.plusHours(24)); t = t.plusMinutes(30)) {
            if (!t.isBefore(first) && isOpen(r, transport, t)) out.add(t.format(DateTimeFormatter.ofPattern("HH:mm")));
        }
        return out;
    }

    // ---- restaurants ----

    /** The delivery tier for a distance as {distance (metres), meals_only, delivery_prices}; null outside the zone. */
    JsonObject deliveryCondition(JsonObject r, double km) {
        JsonObject zone = J.o(r, "delivery_zone");
        for (JsonObject tier : J.objs(zone, "tiers")) {
            if (km > J.d(tier, "up_to_km", 0)) continue;
            JsonArray prices = new JsonArray();
            for (JsonElement p : J.a(tier, "prices")) {
                prices.add(J.obj("min_order_value", p.getAsJsonArray().get(0), "delivery_price", p.getAsJsonArray().get(1)));
            }
            return J.obj("distance", Math.round(km * 1000), "meals_only", J.b(zone, "meals_only", false), "delivery_prices", prices);
        }
        return null;
    }

    /** The data's reviews (dated relative to now) and the customers' ratings, newest first. */
    List<JsonObject> reviewList(JsonObject r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject rev : J.objs(r, "reviews")) {
            long created = s.nowSec() - J.i(rev, "days_ago", 0) * 86400L;
            JsonArray comments = new JsonArray();
            if (J.s(rev, "text") != null) comments.add(J.obj("type", "customer", "date", created, "text", J.s(rev, "text")));
            if (J.s(rev, "reply") != null) comments.add(J.obj("type", "restaurant", "date", created + 3600, "text", J.s(rev, "reply")));
            out.add(J.obj("total", J.i(rev, "total", 0), "created_date", created, "comments", comments));
        }
        out.addAll(s.orders.reviewsFor(id(r)));
        out.sort(Comparator.comparingDouble((JsonObject o) -> -J.d(o, "created_date", 0)));
        return out;
    }

    JsonObject restaurantJson(JsonObject r, Place place) {
        JsonObject dc = place == null ? null : deliveryCondition(r, distanceKm(r, place.street));
        JsonArray foodTypes = new JsonArray();
        for (JsonObject ft : J.objs(data, "food_types")) { if (J.strs(r, "food_types").contains(J.s(ft, "id"))) foodTypes.add(ft); }
        List<JsonObject> reviews = reviewList(r);
        double rating = reviews.stream().mapToDouble(v -> J.d(v, "total", J.d(v, "overall", 0))).average().orElse(0);
        boolean online = J.b(r, "online", true);
        return J.obj("id", id(r), "name", J.s(r, "name"), "url_name", J.s(r, "url_name"), "city_url_name", J.s(r, "city"),
                "city_name", J.s(cities.get(J.s(r, "city")), "name"), "address", J.s(r, "address"), "postal_code", J.s(r, "postal_code"),
                "labels", J.a(r, "labels"), "external_restaurant_type", J.s(r, "type"), "test", J.b(r, "test", false),
                "premium", J.b(r, "premium", false), "new", J.b(r, "new", false), "info", J.s(r, "info", ""),
                "discount_percent", J.i(r, "discount_percent", 0), "pre_order_support", J.b(r, "pre_order_support", false),
                "logo", J.obj("logo_menu", J.s(r, "logo"), "logo_rwd", J.s(r, "logo")), "food_types", foodTypes,
                "delivery", J.b(r, "delivery", false) && (place == null || dc != null), "takeaway", J.b(r, "takeaway", false),
                "open", J.obj("delivery", isOpen(r, "delivery", s.now()), "takeaway", isOpen(r, "takeaway", s.now())),
                "online", J.obj("delivery", online, "takeaway", online), "payments", J.o(r, "payments"),
                "location", J.obj("type", "Point", "coordinates", List.of(J.d(r, "lon", 0), J.d(r, "lat", 0))),
                "rating_average", J.obj("total", Math.round(rating * 10) / 10.0, "quantity", reviews.size()),
                "popularity", J.obj("unique_users", J.i(r, "unique_users", 0) + s.orders.newCustomers(id(r))),
                "hours", J.obj("delivery", hoursJson(r, "delivery"), "takeaway", hoursJson(r, "takeaway")),
                "delivery_condition", dc, "distance", place == null ? null : Math.round(distanceKm(r, place.street) * 100) / 100.0);
    }

    /** {sections: [open now, closed], filters}: only the filters some listed restaurant carries. */
    private JsonObject bundle(List<JsonObject> list) {
        JsonArray open = new JsonArray(), closed = new JsonArray();
        Set<String> labels = new LinkedHashSet<>();
        for (JsonObject rj : list) {
            JsonObject o = J.o(rj, "open"), on = J.o(rj, "online");
            boolean now = (J.b(rj, "delivery", false) && J.b(o, "delivery", false) && J.b(on, "delivery", false))
                    || (J.b(rj, "takeaway", false) && J.b(o, "takeaway", false) && J.b(on, "takeaway", false));
            (now ? open : closed).add(rj);
            labels.addAll(J.strs(rj, "labels"));
        }
        JsonArray filters = new JsonArray();
        J.objs(data, "filters").stream().filter(f -> labels.contains(J.s(f, "label"))).forEach(filters::add);
        return J.obj("sections", List.of(J.obj("type", "open", "restaurants", open), J.obj("type", "closed", "restaurants", closed)),
                "filters", filters);
    }

    /** The restaurants of the address's city with their delivery terms there, sorted by rating, popularity, price or distance. */
    JsonObject restaurantList(String url, String sort) {
        Place place = place(url, null, null, null);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject r : restaurants.values()) {
            if (place != null && J.s(r, "city").equals(J.s(place.street, "city"))) list.add(restaurantJson(r, place));
        }
        Map<String, Comparator<JsonObject>> orders = Map.of(
                "rating", Comparator.comparingDouble(rj -> -J.d(J.o(rj, "rating_average"), "total", 0)),
                "popularity", Comparator.comparingInt(rj -> -J.i(J.o(rj, "popularity"), "unique_users", 0)),
                "price", Comparator.comparingInt(rj -> J.o(rj, "delivery_condition") == null ? Integer.MAX_VALUE
                        : J.i(J.objs(J.o(rj, "delivery_condition"), "delivery_prices").get(0), "delivery_price", 0)),
                "distance", Comparator.comparingDouble(rj -> J.d(rj, "distance", 0)));
        list.sort(orders.getOrDefault(sort == null ? "" : sort, (a, b) -> 0));
        return bundle(list);
    }

    /** Restaurants of the cities whose name starts with the text, or else those whose own name contains it. */
    JsonObject restaurantListByCity(String text) {
        String t = J.fold(text);
        List<JsonObject> byCity = new ArrayList<>(), byName = new ArrayList<>();
        for (JsonObject r : restaurants.values()) {
            if (t.isEmpty()) continue;
            if (J.fold(J.s(cities.get(J.s(r, "city")), "name")).startsWith(t) || J.s(r, "city").startsWith(t)) {
                byCity.add(restaurantJson(r, null));
            } else if (J.fold(J.s(r, "name")).contains(t)) {
                byName.add(restaurantJson(r, null));
            }
        }
        return bundle(byCity.isEmpty() ? byName : byCity);
    }

    JsonArray restaurantsByIds(String ids) {
        JsonArray out = new JsonArray();
        for (String id : BackendStandIn.split(ids)) {
            JsonObject r = restaurants.get(BackendStandIn.id(id));
            if (r != null) out.add(restaurantJson(r, null));
        }
        return out;
    }

    JsonObject deliveryConditions(long rid, String type, String url) {
        JsonObject r = restaurant(rid);
        if (type != null && !type.equals(isChain(r) ? "AMREST" : "PIZZA_PORTAL")) {
            throw new ApiError(404, 25103, "restaurant " + rid + " is not of type " + type);
        }
        Place place = place(url, null, null, null);
        JsonObject dc = place == null ? null : deliveryCondition(r, distanceKm(r, place.street));
        if (dc == null || !J.b(r, "delivery", false)) throw new ApiError(404, 25301, "no delivery to " + url);
        return dc;
    }

    JsonObject settings(long rid) {
        return J.obj("restaurant_id", String.valueOf(rid), "limit_additional_ingredients",
                J.i(restaurant(rid), "limit_additional_ingredients", 0));
    }

    JsonArray reviews(long rid, String start, String end) {
        JsonArray out = new JsonArray();
        for (JsonObject rev : reviewList(restaurant(rid))) {
            double created = J.d(rev, "created_date", 0);
            if ((start == null || created >= Long.parseLong(start)) && (end == null || created <= Long.parseLong(end))) out.add(rev);
        }
        return out;
    }

    // ---- own-brand menus ----

    /** The restaurant's discount on its "promo" products, per unit. */
    int promoDiscount(JsonObject r, JsonObject product, int price) {
        return J.b(product, "promo", false) ? Math.round(price * J.i(r, "discount_percent", 0) / 100f) : 0;
    }

    static int variantPrice(JsonObject v, String transport) {
        return "takeaway".equals(transport) ? J.i(v, "takeaway_price", J.i(v, "price", 0)) : J.i(v, "price", 0);
    }

    JsonObject variantJson(Own o, JsonObject v) {
        int delivery = variantPrice(v, "delivery"), takeaway = variantPrice(v, "takeaway");
        JsonObject prices = J.obj("delivery", delivery, "takeaway", takeaway);
        if (promoDiscount(o.restaurant, o.product, delivery) > 0) {
            prices.addProperty("delivery_discounted", delivery - promoDiscount(o.restaurant, o.product, delivery));
            prices.addProperty("takeaway_discounted", takeaway - promoDiscount(o.restaurant, o.product, takeaway));
            prices.addProperty("discount_percent", J.i(o.restaurant, "discount_percent", 0));
        }
        String set = J.s(v, "ingredients");
        return J.obj("id", J.s(v, "id"), "name", J.s(v, "name"), "active", J.b(v, "active", true), "default", J.b(v, "default", false),
                "modifiable", J.b(v, "modifiable", set != null), "prices", prices,
                "ingredients", set == null ? null : J.obj("categories", J.a(J.o(o.menu, "ingredient_sets"), set)),
                "extra_fields", J.o(v, "extra_fields"), "codes", J.a(v, "codes"));
    }

    JsonObject productJson(Own o) {
        String img = J.s(o.product, "img"), base = J.s(settings, "image_base", "") + img;
        JsonArray variants = new JsonArray();
        J.objs(o.product, "variants").forEach(v -> variants.add(variantJson(o, v)));
        return J.obj("id", J.s(o.product, "id"), "name", J.s(o.product, "name"), "information", J.s(o.product, "information"),
                "img", img == null ? null : J.obj("thumb", base + "_thumb.jpg", "thumb_x2", base + "_thumb@2x.jpg", "normal", base + ".jpg"),
                "variants", variants);
    }

    /** The own-brand menu of a restaurant; with onlyProducts just those (the cart's suggestions). */
    JsonObject ownMenuJson(JsonObject r, Set<String> onlyProducts) {
        JsonArray cats = new JsonArray();
        for (JsonObject cat : J.objs(menuOf(r), "categories")) {
            JsonArray products = new JsonArray();
            for (JsonObject p : J.objs(cat, "products")) {
                if (onlyProducts == null || onlyProducts.contains(J.s(p, "id"))) products.add(productJson(ownProducts.get(J.s(p, "id"))));
            }
            if (onlyProducts == null || products.size() > 0) {
                cats.add(J.obj("name", J.s(cat, "name"), "information", J.s(cat, "information"), "products", products));
            }
        }
        return J.obj("categories", cats);
    }

    JsonObject ownMenu(String city, String urlName) {
        for (JsonObject r : restaurants.values()) {
            if (!isChain(r) && J.s(r, "city").equals(city) && J.s(r, "url_name").equals(urlName)) return ownMenuJson(r, null);
        }
        throw new ApiError(404, 33500, "no menu for " + city + "/" + urlName);
    }

    JsonObject ownProduct(String productId) {
        if (!ownProducts.containsKey(productId)) throw new ApiError(404, 33101, "no product " + productId);
        return productJson(ownProducts.get(productId));
    }

    // ---- chain menus ----

    /** Menu categories with products keyed by id; each product's options become a productConfig summary. */
    private static JsonArray chainCategories(JsonObject menu, String key) {
        JsonArray out = new JsonArray();
        for (JsonObject cat : J.objs(menu, key)) {
            JsonObject products = new JsonObject();
            for (Map.Entry<String, JsonElement> e : J.o(cat, "products").entrySet()) {
                JsonObject p = e.getValue().getAsJsonObject().deepCopy();
                JsonArray config = new JsonArray();
                for (JsonObject opt : J.objs(p, "options")) {
                    config.add(J.obj("optionId", J.s(opt, "optionId"), "optionNum", J.i(opt, "optionNum", 0),
                            "containsNestedProduct", opt.toString().contains("\"nestedProduct\"")));
                }
                p.remove("options");
                p.add("productConfig", config);
                products.add(e.getKey(), p);
            }
            out.add(J.obj("id", J.s(cat, "id"), "name", J.s(cat, "name"), "products", products));
        }
        return out;
    }

    JsonObject chainMenu(long rid) {
        JsonObject r = restaurant(rid), menu = menuOf(r);
        if (!isChain(r)) throw new ApiError(404, 33500, "restaurant " + rid + " has no chain menu");
        return J.obj("menu", J.obj("categories", chainCategories(menu, "categories"),
                "condimentsCategories", chainCategories(menu, "condimentsCategories"),
                "extrasCategories", chainCategories(menu, "extrasCategories"), "upsellCategories", J.a(menu, "upsellCategories")));
    }

    /** A product of a chain menu by id, from its regular, condiment or extras categories. */
    static JsonObject chainProduct(JsonObject menu, String productId) {
        for (String key : new String[]{"categories", "condimentsCategories", "extrasCategories"}) {
            for (JsonObject cat : J.objs(menu, key)) {
                if (J.o(J.o(cat, "products"), productId) != null) return J.o(J.o(cat, "products"), productId);
            }
        }
        return null;
    }

    /** optionId -> chosen productIds of a request's productConfig. */
    static Map<String, List<String>> selection(JsonObject product) {
        Map<String, List<String>> sel = new LinkedHashMap<>();
        for (JsonObject opt : J.objs(product, "productConfig")) {
            List<String> ids = new ArrayList<>();
            J.objs(opt, "availableItems").forEach(item -> ids.add(J.s(item, "productId")));
            sel.put(J.s(opt, "optionId"), ids);
        }
        return sel;
    }

    /**
     * The options of a chain product with isDefault set by the selection (else the data's defaults). An option that
     * "dependsOn" another takes its items ("itemsBy") from the choice made there; that other option is the volatile one.
     */
    static JsonArray options(JsonObject product, Map<String, List<String>> sel) {
        Map<String, List<String>> chosen = new HashMap<>();
        JsonArray out = new JsonArray();
        for (JsonObject opt : J.objs(product, "options")) {
            String optionId = J.s(opt, "optionId"), dependsOn = J.s(opt, "dependsOn");
            List<String> on = dependsOn == null ? List.of() : chosen.getOrDefault(dependsOn, List.of());
            JsonArray items = dependsOn == null ? J.a(opt, "availableItems") : on.isEmpty() ? new JsonArray() : J.a(J.o(opt, "itemsBy"), on.get(0));
            List<String> pick = new ArrayList<>(), defaults = new ArrayList<>();
            for (JsonElement e : items) {
                String id = J.s(e.getAsJsonObject(), "productId");
                if (J.b(e.getAsJsonObject(), "isDefault", false)) defaults.add(id);
                if (sel != null && sel.getOrDefault(optionId, List.of()).contains(id)) pick.add(id);
            }
            boolean sent = sel != null && sel.containsKey(optionId);
            if (pick.isEmpty() && (!sent || !J.b(opt, "optional", false))) pick = defaults;
            chosen.put(optionId, pick);
            JsonArray outItems = new JsonArray();
            for (JsonElement e : items) {
                JsonObject item = e.getAsJsonObject().deepCopy();
                item.addProperty("isDefault", pick.contains(J.s(item, "productId")));
                outItems.add(item);
            }
            out.add(J.obj("optionId", optionId, "optionNum", J.i(opt, "optionNum", 0), "optionTitle", J.s(opt, "optionTitle"),
                    "singleChoice", J.b(opt, "singleChoice", false), "optional", J.b(opt, "optional", false),
                    "isVolatile", J.b(opt, "isVolatile", false), "availableItems", outItems));
        }
        return out;
    }

    /** GET: a product's options with the defaults; PUT (body): the options recomputed for the sent choices. */
    JsonObject productConfig(long rid, String productId, String upsellId, JsonObject body) {
        JsonObject r = restaurant(rid), current = J.o(body, "currentProduct");
        if (!isChain(r)) throw new ApiError(404, 33500, "restaurant " + rid + " has no chain menu");
        if (body != null) {
            productId = J.s(current, "id");
            upsellId = J.s(current, "upsellId");
        }
        JsonObject product = productId == null ? null : chainProduct(menuOf(r), productId);
        if (product == null || (upsellId != null && !upsellId.equals(J.s(product, "upsellId")))) {
            throw new ApiError(404, 33101, "no product " + productId + " in restaurant " + rid);
        }
        return J.obj("options", options(product, body == null ? null : selection(current)));
    }

    // ---- promo ----

    JsonArray promoboxes(String placement) {
        if (!placement.matches("homepage|boxes")) throw ApiError.notFound("no ad placement " + placement);
        JsonArray out = new JsonArray();
        for (JsonObject pb : J.objs(data, "promoboxes")) {
            if (!placement.equals(J.s(pb, "placement")) || !J.b(pb, "active", true)) continue;
            JsonObject box = pb.deepCopy();
            box.remove("placement");
            box.remove("active");
            if (!box.has("filtersConnected")) box.add("filtersConnected", new JsonArray());
            if (!box.has("restaurantIDs")) box.add("restaurantIDs", new JsonArray());
            for (String key : box.keySet()) {
                if (key.startsWith("image")) J.o(box, key).addProperty("url", s.imageUrl(J.s(J.o(box, key), "url")));
            }
            out.add(box);
        }
        return out;
    }

    JsonArray popups() { return J.a(data, "popups").deepCopy(); }
}

/*
 * Turns restaurant JSON objects into Restaurant models, list bundles with filters, delivery
 * conditions and settings. parseRestaurant is the hub: it reads scalar fields through the shared
 * JsonStrictParser and hands each nested block (logo, food types, address, transports, payments,
 * location, reputation, delivery conditions) to a private helper. Several of those helpers supply
 * a default when their block is absent. Schedules go to the ScheduleMapper field.
 * parseRestaurantList and parseRestaurants both send each element through parseRestaurant. Logo
 * selection reads the Android screen density, so parsing a restaurant with a logo needs App's
 * context to be set up first.
 */
package pl.quadetor.parsing;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import pl.quadetor.App;
import pl.quadetor.backend.mappers.JsonStrictParser;
import pl.quadetor.data.filter.RestaurantBundle;
import pl.quadetor.data.filter.ValuePair;
import pl.quadetor.model.delivery.DeliveryConditions;
import pl.quadetor.model.delivery.DeliveryPrice;
import pl.quadetor.model.payment.Payments;
import pl.quadetor.model.restaurant.GeoPosition;
import pl.quadetor.model.restaurant.TransportType;
import pl.quadetor.model.restaurant.schedule.Schedule;
import pl.quadetor.model.restaurant.single.Brand;
import pl.quadetor.model.restaurant.single.FoodType;
import pl.quadetor.model.restaurant.single.Restaurant;
import pl.quadetor.model.restaurant.single.RestaurantReputation;
import pl.quadetor.model.restaurant.single.RestaurantSettings;

public class RestaurantMapper implements RestaurantParser {

    /**
     * Every helper in this class reads fields through this one instance.
     */
    private JsonStrictParser parser = new JsonStrictParser();
    /**
     * parseRestaurant calls this twice, once for the delivery schedule and once for the takeaway
     * schedule.
     */
    private ScheduleParser scheduleMapper = new ScheduleMapper();

    /**
     * Builds the display address as "address, city", so address A and city C give "A, C". When
     * city_name yields null, only the bare address is returned; address itself goes through
     * getRequiredString.
     */
    private String formatAddress(JsonObject json) {
        String address = parser.getRequiredString(json, "address");

        String cityName = parser.getNonEmptyString(json,"city_name");
        if (cityName == null) {
            return address;
        }

        return String.format("%s, %s", address, cityName);
    }

    /**
     * One price tier: the minimum order value paired with the delivery fee that applies from it,
     * kept in the JSON's own integer units.
     */
    private DeliveryPrice parseDeliveryPrice(JsonObject json) {
        int minOrderValue = parser.getIntOrZero(json,"min_order_value");
        int deliveryValue = parser.getIntOrZero(json,"delivery_price");

        return new DeliveryPrice(minOrderValue, deliveryValue);
    }

    private List<DeliveryPrice> parseDeliveryPrices(JsonObject json) {
        List<DeliveryPrice> list = new ArrayList<>();

        for (JsonObject priceObject : parser.getObjectList(json, "delivery_prices")) {
            list.add(parseDeliveryPrice(priceObject));
        }

        // When no tier was read, a single (0, 0) tier is added, so callers never receive an empty
        // list.
        if (list.isEmpty()) {
            list.add(new DeliveryPrice(0, 0));
        }

        return list;
    }

    /**
     * The JSON name field is passed first, as the pair's value, and label second, as its name.
     */
    private ValuePair parseFilter(JsonObject json) {
        String value = parser.getRequiredString(json, "name");
        String name = parser.getRequiredString(json, "label");

        return new ValuePair(value, name);
    }

    /**
     * Unlike the other helpers, this reads id and name straight through Gson; a missing key makes
     * JsonObject.get return null and the call then throws NullPointerException.
     */
    private FoodType parseFoodType(JsonObject json) {
        int id = json.get("id").getAsInt();
        String name = json.get("name").getAsString();

        return FoodType.builder()
                .setId(id)
                .setName(name)
                .build();
    }

    private List<FoodType> parseFoodTypes(JsonObject json) {
        List<FoodType> foodTypes = new ArrayList<>();

        for (JsonElement foodTypeObject : parser.getObjectList(json, "food_types")) {
            foodTypes.add(parseFoodType(foodTypeObject.getAsJsonObject()));
        }

        // A restaurant with no food types gets one fallback entry with id 32, so the list is never
        // empty.
        if (foodTypes.isEmpty()) {
            foodTypes.add(FoodType.builder().setId(32).setName("Inne").build());
        }

        return foodTypes;
    }

    /**
     * Returns null when there is no location object. Otherwise coordinates are read in GeoJSON
     * point order, longitude first, so [21.0, 52.2] gives longitude 21.0 and latitude 52.2.
     */
    private GeoPosition parseLocation(JsonObject json) {
        JsonObject locationObject = parser.getObject(json, "location");
        if (locationObject != null) {
            double longitude = locationObject.getAsJsonArray("coordinates").get(0).getAsDouble();
            double latitude = locationObject.getAsJsonArray("coordinates").get(1).getAsDouble();

            return GeoPosition.builder()
                    .setLatitude(latitude)
                    .setLongitude(longitude)
                    .build();
        }

        return null;
    }

    /**
     * Collapses four flags into at most two entries. Either cash flag adds Payments.CASH, and
     * either bank or credit_card adds the cashless entry. For example, cash_takeaway and
     * credit_card both true give two entries, CASH first. With no payments object the list is
     * empty.
     */
    private ArrayList<Payments.PaymentSettingItem> parsePayments(JsonObject json) {
        ArrayList<Payments.PaymentSettingItem> payments = new ArrayList<>();

        JsonObject paymentsObject = parser.getObject(json, "payments");
        if (paymentsObject != null) {
            boolean cash = parser.getFlag(paymentsObject, "cash_delivery");
            boolean cashTakeaway = parser.getFlag(paymentsObject, "cash_takeaway");
            boolean cashless = parser.getFlag(paymentsObject, "bank");
            boolean creditCard = parser.getFlag(paymentsObject, "credit_card");

            if (cash || cashTakeaway) {
                payments.add(Payments.CASH);
            }

            if (cashless || creditCard) {
                payments.add(Payments.DOTPAY);
            }
        }

        return payments;
    }

    /**
     * Missing rating_average or popularity blocks leave the rating, review count and order count
     * at zero. The order count is the number of unique users, not of orders.
     */
    private RestaurantReputation parseReputation(JsonObject json) {
        float reviewsAverage = 0;
        int reviewsQuantity = 0;
        int ordersQuantity = 0;

        JsonObject ratingAverageObject = parser.getObject(json, "rating_average");
        if (ratingAverageObject != null) {
            reviewsAverage = parser.getFloat(ratingAverageObject,"total");
            reviewsQuantity = parser.getInt(ratingAverageObject,"quantity");
        }

        JsonObject orderQuantityObject = parser.getObject(json, "popularity");
        if (orderQuantityObject != null) {
            ordersQuantity = parser.getInt(orderQuantityObject,"unique_users");
        }

        return RestaurantReputation.builder()
                .setReviewsCount(reviewsQuantity)
                .setOrdersCount(ordersQuantity)
                .setRating(reviewsAverage)
                .build();
    }

    /**
     * The flat flags take priority. The nested transports object is read only when the flat flags
     * produce nothing, so the two sources are never merged.
     */
    private List<TransportType> parseTransports(JsonObject json) {
        List<TransportType> list = parseBasicTransports(json);
        if (!list.isEmpty()) {
            return list;
        }

        return parseDetailedTransports(json);
    }

    /**
     * Delivery is checked before takeaway, so a list holding both always has DELIVERY first.
     */
    private List<TransportType> parseBasicTransports(JsonObject json) {
        List<TransportType> transports = new ArrayList<>();

        boolean delivery = isAvailable(json, "delivery");
        if (delivery) {
            transports.add(TransportType.DELIVERY);
        }

        boolean takeaway = isAvailable(json, "takeaway");
        if (takeaway) {
            transports.add(TransportType.TAKEAWAY);
        }

        return transports;
    }

    /**
     * Applies the same rule in nested form: transports.delivery and transports.takeaway each count
     * only when both their open and online flags are set.
     */
    private List<TransportType> parseDetailedTransports(JsonObject json) {
        List<TransportType> transports = new ArrayList<>();

        JsonObject transportsObject = parser.getObject(json, "transports");
        if (transportsObject != null) {

            JsonObject transportObjectDelivery = parser.getObject(transportsObject, "delivery");
            if (transportObjectDelivery != null) {
                boolean deliveryOpen = parser.getFlag(transportObjectDelivery, "open");
                boolean deliveryOnline = parser.getFlag(transportObjectDelivery, "online");
                if (deliveryOpen && deliveryOnline) {
                    transports.add(TransportType.DELIVERY);
                }
            }

            JsonObject transportObjectTakeaway = parser.getObject(transportsObject, "takeaway");
            if (transportObjectTakeaway != null) {
                boolean takeawayOpen = parser.getFlag(transportObjectTakeaway, "open");
                boolean takeawayOnline = parser.getFlag(transportObjectTakeaway, "online");
                if (takeawayOpen && takeawayOnline) {
                    transports.add(TransportType.TAKEAWAY);
                }
            }
        }

        return transports;
    }

    private String parseLogoUrl(JsonObject json) {
        JsonObject logoObject = parser.getObject(json, "logo");
        if (logoObject != null) {

            // Density above 1 selects logo_rwd and 1 or less selects logo_menu. On a density-2.0
            // screen, logo_menu is not used as a fallback, so an empty logo_rwd leads to a null
            // URL.
            float density = App.getAppContext().getResources().getDisplayMetrics().density;
            String logoUrl = parser.getNonEmptyString(logoObject, "logo_menu");
            if (density > 1.) {
                logoUrl = parser.getNonEmptyString(logoObject, "logo_rwd");
            }

            if (logoUrl != null) {
                if (logoUrl.contains("https:")) {
                    return logoUrl;
                }

                return "https:" + logoUrl;
            }
        }

        return null;
    }

    @Override
    public RestaurantBundle parseRestaurantList(JsonObject object) {
        List<Restaurant> restaurants = new ArrayList<>();

        JsonArray sectionsArray = object.get("sections").getAsJsonArray();
        for (JsonElement element : sectionsArray) {
            JsonArray restaurantsArray = element.getAsJsonObject().get("restaurants").getAsJsonArray();
            for (JsonElement restaurantElement : restaurantsArray) {
                restaurants.add(parseRestaurant(restaurantElement.getAsJsonObject()));
            }
        }

        List<ValuePair> filters = new ArrayList<>();
        for (JsonElement filterElement : object.get("filters").getAsJsonArray()) {
            filters.add(parseFilter(filterElement.getAsJsonObject()));
        }

        return new RestaurantBundle(restaurants, filters);
    }

    @Override
    public DeliveryConditions parseDeliveryConditions(JsonObject object) {
        // parseRestaurant passes getObject's result straight in, so a missing delivery_condition
        // block becomes null conditions rather than an exception.
        if (object == null) {
            return null;
        }

        double distance = parser.getDouble(object, "distance");
        boolean mealsOnly = parser.getFlag(object, "meals_only");

        // parseDeliveryPrices guarantees at least one tier, even when delivery_prices is absent.
        List<DeliveryPrice> deliveryPrices = parseDeliveryPrices(object);

        return new DeliveryConditions.Builder()
                .distance(distance)
                .mealsOnly(mealsOnly)
                .deliveryPrices(deliveryPrices)
                .build();
    }

    @Override
    public RestaurantSettings parseRestaurantSettings(JsonObject object) {
        // Maps the whole object by Gson reflection onto RestaurantSettings field names instead of
        // going through the strict parser. Unknown keys are ignored, and absent keys leave the
        // fields at their defaults.
        Gson gson = new Gson();
        return gson.fromJson(object, RestaurantSettings.class);
    }

    @Override
    public Restaurant parseRestaurant(JsonObject object) {

        long id = parser.getLongOrZero(object,"id");
        String name = parser.getRequiredString(object,"name");
        String urlName = parser.getRequiredString(object,"url_name");
        String cityUrlName = parser.getRequiredString(object,"city_url_name");

        List<String> labels = parser.getStringList(object,"labels");

        // The raw code is passed to parseBrand's string switch, which needs a non-null value.
        Brand brandType = parseBrand(parser.getString(object,"external_restaurant_type"));
        boolean isTest = parser.getFlag(object,"test");
        boolean isPremium = parser.getFlag(object,"premium");

        String info = parser.getNonEmptyString(object,"info");
        String logoUrl = parseLogoUrl(object);

        List<FoodType> foodTypes = parseFoodTypes(object);
        String address = formatAddress(object);
        String postalCode = parser.getRequiredString(object,"postal_code");

        boolean preOrderAvailable = parser.getFlag(object,"pre_order_support");
        // Each transport comes from the flat flags or, failing those, from the nested transports
        // object; see parseTransports.
        List<TransportType> transports = parseTransports(object);

        ArrayList<Payments.PaymentSettingItem> payments = parsePayments(object);

        int discountPercent = parser.getInt(object,"discount_percent");
        boolean isNew = parser.getFlag(object,"new");

        // Stays null when the JSON has no location object.
        GeoPosition location = parseLocation(object);

        RestaurantReputation reputation = parseReputation(object);

        // parseDeliverySchedule reads hours.delivery and parseTakeawaySchedule reads
        // hours.takeaway, so each field receives the matching schedule.
        Schedule deliverySchedule = scheduleMapper.parseDeliverySchedule(object);
        Schedule takeawaySchedule = scheduleMapper.parseTakeawaySchedule(object);

        // May be null; parseDeliveryConditions then returns null as well.
        JsonObject deliveryConditionObject = parser.getObject(object, "delivery_condition");
        DeliveryConditions deliveryConditions = parseDeliveryConditions(deliveryConditionObject);

        return new Restaurant.Builder()
                .id(id)
                .name(name)
                .urlName(urlName)
                .cityUrlName(cityUrlName)
                .labelTypes(labels)
                .brand(brandType)
                .test(isTest)
                .premium(isPremium)
                .foodTypes(foodTypes)
                .logoUrl(logoUrl)
                .info(info)

                .postalCode(postalCode)
                .address(address)

                .preOrderAvailable(preOrderAvailable)
                .transports(transports)

                .payments(payments)
                .isNew(isNew)

                .location(location)
                .reputation(reputation)
                .discount(discountPercent)

                .deliverySchedule(deliverySchedule)
                .takeawaySchedule(takeawaySchedule)

                .deliveryConditions(deliveryConditions)
                .build();
    }

    @Override
    public List<Restaurant> parseRestaurants(JsonArray array) {
        List<Restaurant> restaurants = new ArrayList<>();

        // Each element must be a JSON object; otherwise getAsJsonObject throws.
        for (JsonElement element : array) {
            restaurants.add(parseRestaurant(element.getAsJsonObject()));
        }

        return restaurants;
    }

    /**
     * Maps three short codes to their Brand constants. Any other non-null string, recognised or
     * not, falls through to Brand.PIZZA_PORTAL.
     */
    private Brand parseBrand(String brandString) {
        switch (brandString) {
            case "KFC":
                return Brand.KFC;

            case "PH":
                return Brand.PIZZA_HUT;

            case "BK":
                return Brand.BURGER_KING;

            case "PIZZA_PORTAL":
            default:
                return Brand.PIZZA_PORTAL;
        }
    }

    @Override
    public String restaurantKey(Restaurant restaurant) {
        // Sorts brands into two keys: Brand.PIZZA_PORTAL gets its own, and the three other listed
        // brands share one. The default branch is reached only by a Brand constant not listed
        // here.
        switch (restaurant.getBrand()) {
            case PIZZA_PORTAL:
                return "PIZZA_PORTAL";
            case KFC:
            case BURGER_KING:
            case PIZZA_HUT:
                return "AMREST";
            default:
                throw new IllegalArgumentException("Unknown brand: " + restaurant.getBrand());
        }
    }

    /**
     * A transport counts only when the top-level flag, open.<name> and online.<name> are all true;
     * a missing open or online object counts as false. For example, delivery true with
     * open.delivery true but no online object gives false.
     */
    private boolean isAvailable(JsonObject objectMain, String transportName) {
        boolean availableForAll = parser.getFlag(objectMain, transportName);

        JsonObject openTransportsObject = parser.getObject(objectMain, "open");
        boolean openAll = openTransportsObject != null? parser.getFlag(openTransportsObject, transportName) : false;

        JsonObject onlineTransportsObject = parser.getObject(objectMain, "online");
        boolean onlineAll = onlineTransportsObject != null? parser.getFlag(onlineTransportsObject, transportName) : false;

        return availableForAll && openAll && onlineAll;
    }
}

/*
 * Converts backend string codes to app model types and back, and picks a restaurant's background
 * image. Order status and transport codes are parsed from backend strings. A sort type becomes the
 * query value the backend expects. Background selection checks brand first and then only the first
 * listed food type. No method keeps state, so all can be called from anywhere in any order.
 */
package pl.quadetor.backend.mappers;

import java.util.List;

import pl.quadetor.R;
import pl.quadetor.model.filter.FilterSortType;
import pl.quadetor.model.restaurant.TransportType;
import pl.quadetor.model.restaurant.single.Brand;
import pl.quadetor.model.restaurant.single.FoodType;
import pl.quadetor.model.restaurant.single.Restaurant;

public class ModelMappers {
    /**
     * Codes must match exactly in lowercase. Any other code, including an empty one, maps to
     * UNKNOWN rather than failing, but a null status throws NullPointerException from the string
     * switch.
     */
    public static OrderStatus parseOrderStatus(String status) {
        switch (status) {
            case "pending":
                return OrderStatus.PENDING;
            case "confirmed":
                return OrderStatus.CONFIRMED;
            case "new":
                return OrderStatus.NEW;
            case "restaurant_confirmed":
                return OrderStatus.RESTAURANT_CONFIRMED;
            case "denied":
                return OrderStatus.DENIED;
            case "cancelled":
                return OrderStatus.CANCELLED;
            case "timeout":
                return OrderStatus.TIMED_OUT;
            case "awaiting_payment":
                return OrderStatus.WAITING_FOR_PAYMENT;
            case "payment_rejected":
                return OrderStatus.PAYMENT_REJECTED;
            default:
                return OrderStatus.UNKNOWN;
        }

    }

    public static TransportType parseTransportType(String transportType) {

        // Null is handled before the switch because switching on a null String throws
        // NullPointerException.
        if (transportType == null) {
            return null;
        }
        switch (transportType) {
            // Both delivery codes collapse into DELIVERY, so callers cannot tell them apart after
            // parsing.
            case "delivery":
            case "external_delivery":
                return TransportType.DELIVERY;
            case "takeaway":
                return TransportType.TAKEAWAY;
            // An unrecognized code gives null, the same result as a missing code, so callers must
            // null-check the result.
            default:
                return null;
        }
    }

    /**
     * DELIVERY_COST is sent as "price". Any constant not listed throws IllegalArgumentException,
     * and a null sortType throws NullPointerException from the enum switch.
     */
    public static String toSortParam(FilterSortType sortType) {
        switch (sortType) {
            case RATING:
                return "rating";
            case POPULARITY:
                return "popularity";
            case DELIVERY_COST:
                return "price";
            case DISTANCE:
                return "distance";
            default:
                throw new IllegalArgumentException();
        }
    }

    /**
     * Brand checks take priority over food types, so a branded restaurant gets its brand image
     * whatever food types it has. Otherwise only the first food type decides, so types [22, 21]
     * pick the image for 22. The food type list is fetched first but is only used when no brand
     * matches.
     */
    public static int getBackgroundResId(Restaurant restaurant) {
        final List<FoodType> foodType = restaurant.getFoodTypes();
        if (restaurant.isBrand(Brand.KFC)) {
            return R.mipmap.background_kfc;
        } else if (restaurant.isBrand(Brand.PIZZA_HUT)) {
            return R.mipmap.background_ph;
        } else if (foodType.isEmpty()) {
            return R.mipmap.background_other;
        } else {
            return getFoodBackgroundResId(foodType.get(0));
        }
    }

    // Maps backend food type ids to background images.
    private static int getFoodBackgroundResId(FoodType foodType) {
        // Several ids share one image: 23, 28, 31 and 39 all choose the same one. Any id not
        // listed, such as 33, falls back to background_other.
        switch (foodType.id()) {
            case 21:
                return R.mipmap.background_pizza;
            case 22:
                return R.mipmap.background_sushi;
            case 23:
            case 28:
            case 31:
            case 39:
                return R.mipmap.background_asian;
            case 24:
                return R.mipmap.background_fastfood;
            case 25:
                return R.mipmap.background_home_made;
            case 26:
            case 47:
                return R.mipmap.background_kebab;
            case 27:
                return R.mipmap.background_indian;
            case 29:
                return R.mipmap.background_pierogies;
            case 30:
                return R.mipmap.background_mexican;
            case 32:
            case 41:
            case 53:
                return R.mipmap.background_breakfast;
            case 37:
                return R.mipmap.background_burger;
            case 44:
                return R.mipmap.background_pasta;
            case 45:
                return R.mipmap.background_pancakes;
            case 46:
                return R.mipmap.background_salad;
            case 48:
                return R.mipmap.background_international;
            case 49:
                return R.mipmap.background_vegetarian;
            case 50:
                return R.mipmap.background_dessert;
            case 51:
                return R.mipmap.background_sandwich;
            case 54:
            case 55:
                return R.mipmap.background_fish;
            case 56:
                return R.mipmap.background_falafel;
            case 57:
                return R.mipmap.background_ramen;
            case 58:
                return R.mipmap.background_zapiekanki;
            case 59:
                return R.mipmap.background_curry;
            case 60:
                return R.mipmap.background_zupy;

            default:
                return R.mipmap.background_other;
        }
    }
}

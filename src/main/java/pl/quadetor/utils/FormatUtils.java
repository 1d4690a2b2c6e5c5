/*
 * Static helpers that turn model values into display strings. Prices arrive as integer hundredths
 * and get two decimals plus a " zł" suffix, and dates use fixed day-month-year and 24-hour
 * patterns. Address and delivery texts come from string resources through a Context. A build
 * version string can also be cut down to its first three parts.
 */
package pl.quadetor.utils;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;

import pl.quadetor.AppConstants;
import pl.quadetor.R;
import pl.quadetor.model.Address;
import pl.quadetor.model.cart.CartItem;
import pl.quadetor.model.delivery.DeliveryConditions;
import pl.quadetor.model.restaurant.schedule.SchedulePeriod;
import pl.quadetor.model.restaurant.single.FoodType;

public class FormatUtils {

    /**
     * Divides by 100 and rounds to two decimals in the device locale, so 1250 gives "12.50 zł" or
     * "12,50 zł".
     */
    public static String formatPrice(int price) {
        return (String.format(Locale.getDefault(), "%.2f", (float) price / 100f)) + " zł";
    }

    public static String formatDate(DateTime date) {
        return date == null ? "" : date.toString(DateTimeFormat.forPattern("dd.MM.yyyy"));
    }

    /**
     * Unlike formatDate and formatDateTime, null is not handled here.
     */
    public static String formatTime(DateTime dateTime) {
        return dateTime.toString(DateTimeFormat.forPattern("HH:mm"));
    }

    public static String formatLong(long number) {
        return Long.toString(number);
    }

    /**
     * Builds "min value / delivery fee" from two resource templates, with the fee phrase picked by
     * case. Always free gives the free text. Several fees give the highest fee through the
     * common_price template as a float, for example 799 → 7.99. A single fee gives formatPrice of
     * the lowest fee.
     */
    public static String formatDeliveryConditions(Context context, DeliveryConditions deliveryConditions) {
        String deliveryFee;
        if(deliveryConditions.isDeliveryAlwaysFree()) {
            deliveryFee = context.getString(R.string.activityRestaurantList_deliveryFree);
        } else if(deliveryConditions.isMoreThanOneDeliveryFeeAvailable()) {
            deliveryFee = context.getString(R.string.common_price, (float) deliveryConditions.getHighestDeliveryFee() / 100f);
        } else {
            deliveryFee = formatPrice(deliveryConditions.getLowestDeliveryFee());
        }

        List<String> formattedConditions = new ArrayList<>();
        formattedConditions.add(String.format(context.getString(R.string.other_deliveryConditionsMinValue), formatPrice(deliveryConditions.getMinOrderValue())));
        // The fee is lowercased so it reads naturally inside the surrounding sentence template.
        formattedConditions.add(String.format(context.getString(R.string.other_deliveryConditionsDeliveryFee), deliveryFee.toLowerCase()));

        return TextUtils.join(" / ", formattedConditions);
    }

    /**
     * Joins enum constant names with ", "; an empty list gives "".
     */
    public static String formatFoodTypes(List<FoodType> foodTypes) {
        StringBuilder sb = new StringBuilder();
        for(int i = 0; i < foodTypes.size(); i++) {
            if(i != 0) sb.append(", ");
            sb.append(foodTypes.get(i).name());
        }
        return sb.toString();
    }

    /**
     * Relies on SchedulePeriod.toString for each element's text.
     */
    public static String formatSchedulePeriods(List<SchedulePeriod> periods) {
        StringBuilder sb = new StringBuilder();
        for(int i = 0; i < periods.size(); i++) {
            if(i != 0) sb.append(", ");
            sb.append(periods.get(i));
        }
        return sb.toString();
    }

    public static String formatAddress(Context context, Address address) {
        // An empty apartment number still picks the longer format here, unlike in
        // formatAddressWithoutCity.
        if (address.apartmentNumber() != null) {
            return context.getString(R.string.common_addressFormat, address.city(), address.street(), address.streetNumber(), address.apartmentNumber());
        } else {
            return context.getString(R.string.common_addressWithoutApartmentNumberFormat, address.city(), address.street(), address.streetNumber());
        }
    }

    /**
     * Always uses the Polish locale with one decimal, so 4.25f becomes something like "4,3"
     * whatever the device language.
     */
    public static String formatDecimal(float number) {
        return String.format(AppConstants.polishLocale, "%.1f", number);
    }

    public static String formatDateTime(DateTime dateTime) {
        return dateTime == null ? "" : dateTime.toString(DateTimeFormat.forPattern("dd.MM.yyyy, HH:mm"));
    }

    /**
     * A quantity of 1 shows just the name, and other quantities get a prefix, so [pizza×2, cola×1]
     * gives "2x pizza, cola".
     */
    public static String formatCartItems(List<CartItem> items) {
        if(items == null || items.isEmpty()) return "";
        StringBuilder builder = new StringBuilder();
        for(int i = 0; i < items.size(); i++) {
            CartItem item = items.get(i);

            // Checking the builder length rather than the index puts no separator before the first
            // item.
            if(builder.length() != 0) {
                builder.append(", ");
            }
            if(item.quantity() != 1) {
                builder.append(item.quantity());
                builder.append("x ");
            }
            builder.append(item.name());
        }
        return  builder.toString();
    }

    public static String formatAddressWithoutCity(Context context, Address address) {
        if(address.apartmentNumber() != null && !address.apartmentNumber().isEmpty()) {
            return context.getString(R.string.common_addressWithoutCityFormat, address.street(), address.streetNumber(), address.apartmentNumber());
        } else {
            return context.getString(R.string.common_addressWithoutCityAndApartmentNumberFormat, address.street(), address.streetNumber());
        }
    }

    public static String extractVersionPrefix(String buildVersionNumber) {
        int prefixLength = 0;
        int dotCount = 0;
        for(char character: buildVersionNumber.toCharArray()) {
            if(character == '.') {
                dotCount++;
            }
            if(dotCount == 3) break;
            prefixLength++;
        }

        if(dotCount == 3 || dotCount == 2) {
            return buildVersionNumber.substring(0, prefixLength);
        } else {
            throw new IllegalArgumentException("Build version number is formatted improperly.");
        }
    }
}

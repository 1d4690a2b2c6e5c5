/*
 * Holds delivery terms: a distance, whether only meals count toward the order, and a list of price
 * tiers, each pairing a minimum order value with a fee. The methods derive summary values from the
 * tiers: lowest and highest fee, smallest minimum order, whether delivery is free in some or every
 * tier, and a multi-line text description. Instances come from the Builder or from the
 * package-private constructor the parcel reader uses. The list is stored as given, so
 * getInfoDescription's in-place sort reorders the caller's list as well. Every method that reads
 * the tiers requires a non-null list.
 */
package pl.quadetor.model.delivery;

import android.content.Context;

import java.util.Collections;
import java.util.List;

import pl.quadetor.R;
import pl.quadetor.utils.FormatUtils;

public class DeliveryConditions {
    private final double distance;
    private final boolean mealsOnly;
    private final List<DeliveryPrice> deliveryPrices;

    /**
     * True as soon as any tier has a zero fee; an empty list gives false.
     */
    public boolean deliveryCanBeFree() {
        for (DeliveryPrice price : deliveryPrices) {
            if (price.getDeliveryPrice() == 0) return true;
        }
        return false;
    }

    @Override public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof DeliveryConditions)) return false;

        DeliveryConditions that = (DeliveryConditions) o;

        // Double.compare treats NaN as equal to itself and tells 0.0 from -0.0, which matches the
        // doubleToLongBits step in hashCode.
        return Double.compare(that.distance, distance) == 0 && mealsOnly == that.mealsOnly &&
               deliveryPrices.equals(that.deliveryPrices);

    }

    public List<DeliveryPrice> getDeliveryPrices() {
        return deliveryPrices;
    }

    public double getDistance() {
        return distance;
    }

    /**
     * An empty list gives 0; otherwise the maximum fee is returned, so fees 5, 0, 3 give 5.
     */
    public int getHighestDeliveryFee() {
        if(deliveryPrices.isEmpty()) return 0;

        int highestFee = deliveryPrices.get(0).getDeliveryPrice();

        for (DeliveryPrice deliveryPrice : deliveryPrices) {
            if(highestFee < deliveryPrice.getDeliveryPrice()) highestFee = deliveryPrice.getDeliveryPrice();
        }

        return highestFee;
    }

    /**
     * Sorts the stored list in place, ascending by minimum order value, then emits one line per
     * tier. The first line uses the firstCondition string and each later line the nextCondition
     * string, after a newline. Tiers (3000, 0) and (0, 5) become the (0, 5) line followed by the
     * (3000, 0) line. An empty list gives an empty string.
     */
    public String getInfoDescription(Context context) {
        //Sort from lowest to highest
        Collections.sort(deliveryPrices, (lhs, rhs) -> lhs.getMinOrderValue() - rhs.getMinOrderValue());

        final StringBuilder result = new StringBuilder();

        for (int i = 0; i < deliveryPrices.size(); i++) {
            String minOrderValueFormatted = FormatUtils.formatPrice(deliveryPrices.get(i).getMinOrderValue());
            String deliveryFeeFormatted = FormatUtils.formatPrice(deliveryPrices.get(i).getDeliveryPrice());

            if (i == 0) result.append(context.getString(R.string.activityRestaurantDetail_deliveryConditions_firstCondition,
                                                        minOrderValueFormatted, deliveryFeeFormatted));
            else {
                result.append("\n");
                result.append(context.getString(R.string.activityRestaurantDetail_deliveryConditions_nextCondition,
                                                minOrderValueFormatted, deliveryFeeFormatted));
            }
        }

        return result.toString();
    }

    public int getLowestDeliveryFee() {
        if(deliveryPrices.isEmpty()) return 0;

        // Starting at MAX_VALUE lets the first tier always replace it. The empty check above keeps
        // MAX_VALUE from ever being returned.
        int lowestFee = Integer.MAX_VALUE;

        for (DeliveryPrice deliveryPrice: deliveryPrices) {
            if (lowestFee > deliveryPrice.getDeliveryPrice()) {
                lowestFee = deliveryPrice.getDeliveryPrice();
            }
        }

        return lowestFee;
    }

    /**
     * Smallest minimum across all tiers, so minimums 2000 and 1000 give 1000; an empty list gives
     * 0.
     */
    public int getMinOrderValue() {
        if(deliveryPrices.isEmpty()) return 0;

        int lowestMinValue = Integer.MAX_VALUE;

        for (DeliveryPrice deliveryPrice : deliveryPrices) {
            if (lowestMinValue > deliveryPrice.getMinOrderValue()) {
                lowestMinValue = deliveryPrice.getMinOrderValue();
            }
        }

        return lowestMinValue;
    }

    @Override public int hashCode() {
        int result;
        long temp;
        temp = Double.doubleToLongBits(distance);
        result = (int) (temp ^ (temp >>> 32));
        result = 31 * result + (mealsOnly ? 1 : 0);
        result = 31 * result + deliveryPrices.hashCode();
        return result;
    }

    public boolean isDeliveryAlwaysFree() {
        // Requires exactly one tier. Two tiers that both have a zero fee still give false here,
        // though deliveryCanBeFree gives true.
        return deliveryPrices.size() == 1 && deliveryPrices.get(0).getDeliveryPrice() == 0;
    }

    public boolean isMealsOnly() {
        return mealsOnly;
    }

    public boolean isMoreThanOneDeliveryFeeAvailable() {
        return deliveryPrices.size() > 1;
    }

    @Override public String toString() {
        return "DeliveryConditions{" +
               "distance=" + distance +
               ", mealsOnly=" + mealsOnly +
               ", deliveryPrices=" + deliveryPrices +
               '}';
    }

    /**
     * Package-private constructor used by the parcel reader, which passes its rebuilt list
     * directly.
     */
    DeliveryConditions(double distance, boolean mealsOnly, List<DeliveryPrice> deliveryPrices) {
        this.distance = distance;
        this.mealsOnly = mealsOnly;
        this.deliveryPrices = deliveryPrices;
    }

    //region Builder
    private DeliveryConditions(Builder builder) {
        distance = builder.distance;
        mealsOnly = builder.mealsOnly;
        deliveryPrices = builder.deliveryPrices;
    }

    /**
     * Fields left unset keep their defaults of 0.0, false and null.
     */
    public static final class Builder {
        private double distance;
        private boolean mealsOnly;
        private List<DeliveryPrice> deliveryPrices;

        public Builder() {}

        public DeliveryConditions build() {
            return new DeliveryConditions(this);
        }

        public Builder deliveryPrices(List<DeliveryPrice> val) {
            deliveryPrices = val;
            return this;
        }

        public Builder distance(double val) {
            distance = val;
            return this;
        }

        public Builder mealsOnly(boolean val) {
            mealsOnly = val;
            return this;
        }
    }
    //endregion Builder
}

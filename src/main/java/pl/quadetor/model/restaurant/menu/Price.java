/*
 * Immutable set of optional Integer prices for a menu item: current and old prices for delivery
 * and for takeaway, plus a discount percent. Construction requires at least one current price.
 * getDefault picks delivery over takeaway, and getOldDefault applies the same preference to the
 * old prices, returning null when neither is set. isDiscount reports whether any old price exists;
 * discountPercent is only stored and returned.
 */
package pl.quadetor.model.restaurant.menu;

public class Price {

    private final Integer currentDeliveryPrice;
    private final Integer currentTakeawayPrice;
    private final Integer oldDeliveryPrice;
    private final Integer oldTakeawayPrice;
    private final Integer discountPercent;

    public Price(Integer currentDeliveryPrice, Integer currentTakeawayPrice) {
        // Leaves the old prices and the discount null, so isDiscount is false and getOldDefault
        // returns null.
        this(currentDeliveryPrice, currentTakeawayPrice, null, null, null);
    }

    private void validatePrices() {
        // Only the two current prices are checked; the old prices and the discount may all be
        // null.
        if (currentDeliveryPrice == null && currentTakeawayPrice == null) {
            throw new IllegalArgumentException("at least one price must be provided");
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // instanceof rather than a class check, so a subclass instance can compare equal.
        if (!(o instanceof Price)) return false;

        Price price = (Price) o;

        if (currentDeliveryPrice != null ? !currentDeliveryPrice.equals(price.currentDeliveryPrice) : price.currentDeliveryPrice != null)
            return false;
        if (currentTakeawayPrice != null ? !currentTakeawayPrice.equals(price.currentTakeawayPrice) : price.currentTakeawayPrice != null)
            return false;
        if (oldDeliveryPrice != null ? !oldDeliveryPrice.equals(price.oldDeliveryPrice) : price.oldDeliveryPrice != null)
            return false;
        return oldTakeawayPrice != null ? oldTakeawayPrice.equals(price.oldTakeawayPrice) : price.oldTakeawayPrice == null;
    }

    public Integer getCurrentDeliveryPrice() {
        return currentDeliveryPrice;
    }

    public Integer getCurrentTakeawayPrice() {
        return currentTakeawayPrice;
    }

    /**
     * Delivery takes precedence: Price(1500, 1200) gives 1500, while Price(null, 1200) gives 1200.
     */
    public int getDefault() {
        if (currentDeliveryPrice != null) {
            return currentDeliveryPrice;
        }
        if (currentTakeawayPrice != null) {
            return currentTakeawayPrice;
        }
        // Same rule and message as validatePrices.
        throw new IllegalArgumentException("at least one price must be provided");
    }

    public Integer getDiscountPercent() {
        return discountPercent;
    }

    /**
     * Delivery is preferred again: with an old delivery price of 2000 and an old takeaway price of
     * 1800 this returns 2000.
     */
    public Integer getOldDefault() {
        if (oldDeliveryPrice != null) {
            return oldDeliveryPrice;
        }
        if (oldTakeawayPrice != null) {
            return oldTakeawayPrice;
        }
        return null;
    }

    public Integer getOldDeliveryPrice() {
        return oldDeliveryPrice;
    }

    public Integer getOldTakeawayPrice() {
        return oldTakeawayPrice;
    }

    @Override
    public int hashCode() {
        // Fields are combined with a multiplier of 31, and a null field contributes 0.
        int result = currentDeliveryPrice != null ? currentDeliveryPrice.hashCode() : 0;
        result = 31 * result + (currentTakeawayPrice != null ? currentTakeawayPrice.hashCode() : 0);
        result = 31 * result + (oldDeliveryPrice != null ? oldDeliveryPrice.hashCode() : 0);
        result = 31 * result + (oldTakeawayPrice != null ? oldTakeawayPrice.hashCode() : 0);
        return result;
    }

    public boolean isDiscount() {
        // True as soon as either old price is set, whether or not discountPercent is set.
        return oldDeliveryPrice != null || oldTakeawayPrice != null;
    }

    @Override
    public String toString() {
        return "Price{" +
                "currentDeliveryPrice=" + currentDeliveryPrice +
                ", currentTakeawayPrice=" + currentTakeawayPrice +
                ", oldDeliveryPrice=" + oldDeliveryPrice +
                ", oldTakeawayPrice=" + oldTakeawayPrice +
                '}';
    }

    public Price(Integer currentDeliveryPrice, Integer currentTakeawayPrice,
                 Integer oldDeliveryPrice, Integer oldTakeawayPrice, Integer discountPercent) {
        this.currentDeliveryPrice = currentDeliveryPrice;
        this.currentTakeawayPrice = currentTakeawayPrice;
        this.oldDeliveryPrice = oldDeliveryPrice;
        this.oldTakeawayPrice = oldTakeawayPrice;
        this.discountPercent = discountPercent;
        // Runs after all fields are assigned because it reads them; if it throws, the instance is
        // never returned to the caller.
        validatePrices();
    }
}

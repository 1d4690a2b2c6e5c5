/*
 * Captures, for one cart, which delivery tier currently applies and what the next tier would
 * require and cost. The constructor takes the cart value, counting only meals when the conditions
 * say so. It walks the tiers to pick the current and next one and stores the results as plain
 * fields. The getters only return these precomputed values, so the snapshot does not follow later
 * changes to the cart or the conditions.
 */
package pl.quadetor.model.delivery;

import java.util.List;

import pl.quadetor.model.cart.Cart;

public class DeliveryConditionsSnapshot {

    private int deliveryPricesCount;
    private boolean deliveryAlwaysFree;
    private boolean mealsOnly;
    private boolean deliveryCanBeFree;
    /**
     * True when a tier applies and no later tier exists.
     */
    private boolean lowestDeliveryFee;
    private int minOrderValue;
    private int currentDeliveryFee;
    private int nextDeliveryFee;
    private int valueForNextDeliveryPrice;
    private int cartValue;

    public DeliveryConditionsSnapshot(final DeliveryConditions deliveryConditions, final Cart cart) {

        this.mealsOnly = deliveryConditions.isMealsOnly();
        this.minOrderValue = deliveryConditions.getMinOrderValue();
        this.cartValue = cart.getValueForDeliveryConditions(mealsOnly);
        this.deliveryCanBeFree = deliveryConditions.deliveryCanBeFree();

        final List<DeliveryPrice> deliveryPrices = deliveryConditions.getDeliveryPrices();
        this.deliveryPricesCount = deliveryPrices.size();

        DeliveryPrice currentDeliveryPrice = null;
        DeliveryPrice nextDeliveryPrice = null;
        int lastIndex = -1;

        //Finding appropriate current and next delivery prices
        for (int i = 0; i < deliveryPrices.size(); i++) {
            DeliveryPrice deliveryPrice = deliveryPrices.get(i);

            if (cartValue >= deliveryPrice.getMinOrderValue()) {
                currentDeliveryPrice = deliveryPrices.get(i);
                lastIndex = i;
            }
        }

        // When no tier is reached, the first tier becomes the next one. This needs a non-empty
        // list, because get(0) throws on an empty one.
        if (lastIndex == -1) nextDeliveryPrice = deliveryPrices.get(0);
        else if(lastIndex == deliveryPrices.size() - 1) nextDeliveryPrice = null;
        else nextDeliveryPrice = deliveryPrices.get(lastIndex + 1);

        deliveryAlwaysFree = deliveryConditions.isDeliveryAlwaysFree();

        // When no tier is reached, both the current fee and the next fee report the first tier's
        // fee. For a cart of 500 with a first tier of (1000, fee 5), both fees are 5 and the
        // threshold is 1000.
        if(currentDeliveryPrice == null) {
            lowestDeliveryFee = false;
            currentDeliveryFee = nextDeliveryPrice.getDeliveryPrice();
            nextDeliveryFee = nextDeliveryPrice.getDeliveryPrice();
            valueForNextDeliveryPrice = nextDeliveryPrice.getMinOrderValue();
        }
        else {
            lowestDeliveryFee = nextDeliveryPrice != null ? false : true;
            currentDeliveryFee = currentDeliveryPrice.getDeliveryPrice();

            if (nextDeliveryPrice != null) {
                valueForNextDeliveryPrice = nextDeliveryPrice.getMinOrderValue();
                nextDeliveryFee = nextDeliveryPrice.getDeliveryPrice();
            }
            else {
                // Zero marks that no further threshold exists, and the next fee repeats the
                // current one.
                valueForNextDeliveryPrice = 0;
                nextDeliveryFee = currentDeliveryPrice.getDeliveryPrice();
            }
        }
    }

    public boolean deliveryCanBeFree() {
        return deliveryCanBeFree;
    }

    public int getCurrentCartValue() {
        return cartValue;
    }

    public int getCurrentDeliveryFee() {
        return currentDeliveryFee;
    }

    public int getDeliveryPricesCount() {
        return deliveryPricesCount;
    }

    public int getMinOrderValue() {
        return minOrderValue;
    }

    public int getNextDeliveryFee() {
        return nextDeliveryFee;
    }

    public int getValueForNextDeliveryPrice() {
        return valueForNextDeliveryPrice;
    }

    public boolean isDeliveryAlwaysFree() {
        return deliveryAlwaysFree;
    }

    public boolean isLowestDeliveryPriceActive() {
        return lowestDeliveryFee;
    }

    public boolean isMealsOnly() {
        return mealsOnly;
    }

    /**
     * The comparison is inclusive, so a cart exactly at the minimum counts as reached.
     */
    public boolean isMinOrderValueReached() {
        return minOrderValue <= cartValue;
    }
}

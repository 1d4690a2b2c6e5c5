/*
 * Immutable tier pairing a minimum order value with a delivery fee, with equals and hashCode based
 * on both values, so lists of tiers compare by content.
 */
package pl.quadetor.model.delivery;

public class DeliveryPrice {
    private final int minOrderValue;
    private final int deliveryPrice;

    public DeliveryPrice(int minOrderValue, int deliveryPrice) {
        this.minOrderValue = minOrderValue;
        this.deliveryPrice = deliveryPrice;
    }

    @Override public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof DeliveryPrice)) return false;

        DeliveryPrice that = (DeliveryPrice) o;

        return minOrderValue == that.minOrderValue && deliveryPrice == that.deliveryPrice;

    }

    public int getDeliveryPrice() {
        return deliveryPrice;
    }

    public int getMinOrderValue() {
        return minOrderValue;
    }

    /**
     * A tier with minimum 1000 and fee 5 hashes to 1000 * 31 + 5 = 31005.
     */
    @Override public int hashCode() {
        int result = minOrderValue;
        result = 31 * result + deliveryPrice;
        return result;
    }

    @Override public String toString() {
        return "DeliveryPrice{" + "minOrderValue=" + minOrderValue + ", deliveryPrice=" + deliveryPrice + '}';
    }
}

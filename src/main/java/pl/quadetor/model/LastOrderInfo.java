/*
 * Records a past order's confirmation together with the order time and an optional delivery time,
 * both kept as epoch milliseconds. A delivery time of 0 stands for none: the constructor writes 0
 * for a null argument, and getDeliveryTime turns 0 back into null.
 */
package pl.quadetor.model;

import com.google.gson.JsonObject;

import org.joda.time.DateTime;

import pl.quadetor.model.order.OrderConfirmation;

public class LastOrderInfo {

    private OrderConfirmation orderConfirmation;
    private long time;
    /**
     * 0 means no delivery time.
     */
    private long deliveryTime;

    public LastOrderInfo(OrderConfirmation orderConfirmation, DateTime orderDateTime, DateTime deliveryTime) {
        this.orderConfirmation = orderConfirmation;
        this.time = orderDateTime.getMillis();
        if(deliveryTime != null) {
            this.deliveryTime = deliveryTime.getMillis();
        } else {
            this.deliveryTime = 0;
        }
    }

    /**
     * A stored 0 survives this round trip: DateTime(0) is passed in, stored as 0 again, and read
     * back as null.
     */
    public static LastOrderInfo deserialize(JsonObject jsonObject) {
        return new LastOrderInfo(
                OrderConfirmation.deserialize(jsonObject.get("orderConfirmation").getAsJsonObject()),
                new DateTime(jsonObject.get("time").getAsLong()),
                new DateTime(jsonObject.get("deliveryTime").getAsLong()));
    }

    public DateTime getTime() {
        // Builds a new DateTime on each call from the stored milliseconds.
        return new DateTime(time);
    }

    public DateTime getDeliveryTime() {
        if(this.deliveryTime == 0) {
            return null;
        }
        return new DateTime(this.deliveryTime);
    }

    public OrderConfirmation getOrderConfirmation() {
        return orderConfirmation;
    }

    public void setOrderConfirmation(OrderConfirmation orderConfirmation) {
        this.orderConfirmation = orderConfirmation;
    }
}

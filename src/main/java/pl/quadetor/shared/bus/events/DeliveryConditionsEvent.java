/*
 * Event object carrying one DeliveryConditions value, fixed at construction and read through a
 * getter.
 */
package pl.quadetor.shared.bus.events;

import pl.quadetor.model.delivery.DeliveryConditions;

public class DeliveryConditionsEvent {

    private DeliveryConditions deliveryConditions;

    public DeliveryConditionsEvent(DeliveryConditions deliveryConditions) {
        this.deliveryConditions = deliveryConditions;
    }

    public DeliveryConditions getDeliveryConditions() {
        return deliveryConditions;
    }
}

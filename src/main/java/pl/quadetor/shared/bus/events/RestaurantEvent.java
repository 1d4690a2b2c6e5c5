/*
 * Event carrying one Restaurant, set at construction and returned by getRestaurant.
 */
package pl.quadetor.shared.bus.events;

import pl.quadetor.model.restaurant.single.Restaurant;

public class RestaurantEvent {

    private Restaurant restaurant;

    public RestaurantEvent(Restaurant restaurant) {
        this.restaurant = restaurant;
    }

    public Restaurant getRestaurant() {
        return restaurant;
    }
}

/*
 * Event pairing a Restaurant with a Menu in one message; both references are set at construction,
 * and the constructor does not check either for null.
 */
package pl.quadetor.shared.bus.events;

import pl.quadetor.model.restaurant.menu.Menu;
import pl.quadetor.model.restaurant.single.Restaurant;

public class RestaurantMenuEvent {

    private Restaurant restaurant;
    private Menu menu;

    public RestaurantMenuEvent(Restaurant restaurant, Menu menu) {
        this.restaurant = restaurant;
        this.menu = menu;
    }

    public Menu getMenu() {
        return menu;
    }

    public Restaurant getRestaurant() {
        return restaurant;
    }
}

/*
 * A Bolts continuation that discards the preceding task's result and yields the restaurant given
 * at construction, so a chain can carry on with that restaurant.
 */
package pl.quadetor.checkout;

import bolts.Continuation;
import bolts.Task;

import pl.quadetor.model.restaurant.single.Restaurant;

public final class RestaurantPassthrough implements Continuation {
    private final Restaurant restaurant;

    public RestaurantPassthrough(Restaurant restaurant) {
        this.restaurant = restaurant;
    }

    // Ignores the task's result and passes the restaurant on
    @Override
    public final Object then(Task task) throws Exception {
        return restaurant;
    }
}

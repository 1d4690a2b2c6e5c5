/*
 * Pairs a list of restaurants with a list of ValuePair entries. It stores the references it is
 * given and returns them unchanged from its getters.
 */
package pl.quadetor.data.filter;

import java.util.List;

import pl.quadetor.model.restaurant.single.Restaurant;

public final class RestaurantBundle {

    private List<Restaurant> restaurants;
    private List<ValuePair> pairs;

    public RestaurantBundle(List<Restaurant> restaurants, List<ValuePair> pairs) {
        this.restaurants = restaurants;
        this.pairs = pairs;
    }

    public List<ValuePair> getPairs() {
        return pairs;
    }

    public List<Restaurant> getRestaurants() {
        return restaurants;
    }
}

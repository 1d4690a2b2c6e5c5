/*
 * Contract for loading restaurants with their settings, delivery conditions and reviews, each
 * asynchronously as a Bolts Task. Single restaurants, id lists and filtered or per-city bundles
 * are the three lookup shapes.
 */
package pl.quadetor.services.restaurant;

import bolts.Task;

import java.util.List;

import pl.quadetor.data.filter.RestaurantBundle;
import pl.quadetor.model.Address;
import pl.quadetor.model.delivery.DeliveryConditions;
import pl.quadetor.model.filter.FilterSortType;
import pl.quadetor.model.restaurant.Review;
import pl.quadetor.model.restaurant.single.Restaurant;
import pl.quadetor.model.restaurant.single.RestaurantSettings;

public interface RestaurantService {

    Task<Restaurant> getRestaurant(long id);

    /**
     * In the implementation shown, an empty id list yields an empty list without any request.
     */
    Task<List<Restaurant>> getRestaurantsByIds(List<Long> ids);

    Task<RestaurantBundle> getFilteredRestaurants(Address selectedAddress, FilterSortType sortType);

    Task<RestaurantSettings> getRestaurantSettings(Restaurant restaurant);

    Task<DeliveryConditions> getDeliveryConditions(Restaurant restaurant, Address selectedAddress);

    Task<List<Review>> getReviews(Restaurant restaurant);

    Task<RestaurantBundle> getRestaurantsByCity(String city);
}

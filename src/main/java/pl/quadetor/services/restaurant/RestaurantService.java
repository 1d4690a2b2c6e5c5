package pl.quadetor.services.restaurant;

import bolts.f_2;

import java.util.List;

import pl.quadetor.data.filter.RestaurantBundle;
import pl.quadetor.model.Address;
import pl.quadetor.model.delivery.DeliveryConditions;
import pl.quadetor.model.filter.FilterSortType;
import pl.quadetor.model.restaurant.Review;
import pl.quadetor.model.restaurant.single.Restaurant;
import pl.quadetor.model.restaurant.single.RestaurantSettings;

public interface RestaurantService {

    f_2<Restaurant> getRestaurant(long id);

    f_2<List<Restaurant>> getRestaurantsByIds(List<Long> ids);

    f_2<RestaurantBundle> getFilteredRestaurants(Address selectedAddress, FilterSortType sortType);

    f_2<RestaurantSettings> getRestaurantSettings(Restaurant restaurant);

    f_2<DeliveryConditions> getDeliveryConditions(Restaurant restaurant, Address selectedAddress);

    f_2<List<Review>> getReviews(Restaurant restaurant);

    f_2<RestaurantBundle> getRestaurantsByCity(String city);
}

/*
 * Declares the restaurant parsing operations: a list from an array, a bundle from the restaurants
 * endpoint response, delivery conditions, restaurant settings, a single restaurant, and a string
 * key for a given restaurant.
 */
package pl.quadetor.parsing;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

import pl.quadetor.data.filter.RestaurantBundle;
import pl.quadetor.model.delivery.DeliveryConditions;
import pl.quadetor.model.restaurant.single.Restaurant;
import pl.quadetor.model.restaurant.single.RestaurantSettings;

public interface RestaurantParser {
  String restaurantKey(Restaurant restaurant);

  List<Restaurant> parseRestaurants(JsonArray jsonRestaurantsList);

  RestaurantBundle parseRestaurantList(JsonObject restaurantsEndpointResponse);

  DeliveryConditions parseDeliveryConditions(JsonObject jsonDeliveryConditions);

  RestaurantSettings parseRestaurantSettings(JsonObject jsonRestaurantSettings);

  Restaurant parseRestaurant(JsonObject restaurant);
}

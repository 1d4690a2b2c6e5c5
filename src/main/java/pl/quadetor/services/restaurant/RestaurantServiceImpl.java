/*
 * Fetches restaurant data through RestaurantApi, parses the JSON with RestaurantMapper or
 * ReviewMapper, and routes most results through RestaurantErrorHandler. Every chain follows the
 * same order: the request, then parsing in onSuccess so it runs only on a successful response,
 * then continueWithTask with the handler. The handler runs on success and failure alike and hands
 * the same task back after the exception map has seen it. The parsers and the exception map are
 * built in the constructor and shared by all calls.
 */
package pl.quadetor.services.restaurant;

import bolts.Task;

import java.util.Collections;
import java.util.List;

import org.joda.time.DateTime;

import pl.quadetor.backend.exception.RestaurantExceptionMap;
import pl.quadetor.backend.mappers.IngredientLabels;
import pl.quadetor.backend.mappers.ModelMappers;
import pl.quadetor.data.filter.RestaurantBundle;
import pl.quadetor.parsing.RestaurantMapper;
import pl.quadetor.parsing.RestaurantParser;
import pl.quadetor.parsing.ReviewMapper;
import pl.quadetor.parsing.ReviewParser;
import pl.quadetor.model.Address;
import pl.quadetor.model.delivery.DeliveryConditions;
import pl.quadetor.model.filter.FilterSortType;
import pl.quadetor.model.restaurant.Review;
import pl.quadetor.model.restaurant.single.Restaurant;
import pl.quadetor.model.restaurant.single.RestaurantSettings;
import pl.quadetor.utils.TimeUtils;

public class RestaurantServiceImpl implements RestaurantService {

    private final RestaurantApi api;
    private final RestaurantParser mapper;
    private final ReviewParser reviewMapper;
    private final RestaurantExceptionMap exceptionMap;

    public RestaurantServiceImpl(RestaurantApi api, IngredientLabels ingredientLabels) {
        this.api = api;
        mapper = new RestaurantMapper();
        // The ingredient labels go only to the review parser.
        reviewMapper = new ReviewMapper(ingredientLabels);
        exceptionMap = new RestaurantExceptionMap();
    }

    @Override
    public Task<Restaurant> getRestaurant(long id) {
        Task<Restaurant> task = api.getRestaurantById(id).onSuccess(jsonObjectTask -> mapper.parseRestaurant(jsonObjectTask.getResult()));
        return task.continueWithTask(new RestaurantErrorHandler(exceptionMap));
    }

    /**
     * Joins ids with commas and no trailing separator. For example, [3, 17, 42] gives "3,17,42",
     * and a one-element list gives just that id.
     */
    private String joinIds(List<Long> ids) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < ids.size(); i++) {
            if (i != 0) {
                sb.append(',');
            }
            sb.append(ids.get(i));
        }
        return sb.toString();
    }

    @Override
    public Task<List<Restaurant>> getRestaurantsByIds(List<Long> ids) {
        // An empty list skips the network call and returns an already finished task holding an
        // immutable empty list. A null list throws here.
        if (ids.size() > 0) {
            String params = joinIds(ids);
            return api.getRestaurantsByIds(params)
                    .onSuccess(task -> mapper.parseRestaurants(task.getResult()))
                    .continueWithTask(new RestaurantErrorHandler(exceptionMap));
        } else {
            return Task.forResult(Collections.<Restaurant>emptyList());
        }
    }

    @Override
    public Task<List<Review>> getReviews(final Restaurant restaurant) {
        // Ratings are requested for the three years ending now, with both bounds sent as Unix
        // seconds via TimeUtils.toUnixSeconds.
        DateTime now = DateTime.now();
        DateTime threeYearsAgo = now.minusYears(3);
        // The restaurant itself is passed to the review parser together with the ratings array.
        return api.getRatings(restaurant.getId(), TimeUtils.toUnixSeconds(threeYearsAgo), TimeUtils.toUnixSeconds(now))
                .onSuccess(jsonArrayTask -> reviewMapper.parseReviews(restaurant, jsonArrayTask.getResult()))
                .continueWithTask(new RestaurantErrorHandler(exceptionMap));
    }

    @Override
    public Task<RestaurantBundle> getRestaurantsByCity(String city) {
        // Unlike the other lookups, this chain has no error handler, so failures reach the caller
        // without passing through the exception map.
        return api
                .getRestaurantsByCity(city)
                .onSuccess(task -> mapper.parseRestaurantList(task.getResult()));
    }

    @Override
    public Task<RestaurantBundle> getFilteredRestaurants(Address selectedAddress, FilterSortType sortType) {
        // The address url and the sort type, converted by ModelMappers, become the url and sort
        // query parameters.
        return api
                .getRestaurantsByUrl(selectedAddress.url(), ModelMappers.toSortParam(sortType))
                .onSuccess(task -> mapper.parseRestaurantList((task.getResult())))
                .continueWithTask(new RestaurantErrorHandler(exceptionMap));
    }

    @Override
    public Task<DeliveryConditions> getDeliveryConditions(Restaurant restaurant, Address selectedAddress) {
        // The key derived by the mapper is sent as restaurant_type, alongside the restaurant id
        // and the selected address url.
        String restaurantKey = mapper.restaurantKey(restaurant);
        return api.getDeliveryConditions(restaurant.getId(), restaurantKey, selectedAddress.url())
                .onSuccess(jsonObjectTask -> mapper.parseDeliveryConditions(jsonObjectTask.getResult()))
                .continueWithTask(new RestaurantErrorHandler(exceptionMap));
    }

    @Override
    public Task<RestaurantSettings> getRestaurantSettings(Restaurant restaurant) {
        return api
                .getRestaurantSettings(restaurant.getId())
                .onSuccess(jsonObjectTask -> mapper.parseRestaurantSettings(jsonObjectTask.getResult()))
                .continueWithTask(new RestaurantErrorHandler(exceptionMap));
    }
}

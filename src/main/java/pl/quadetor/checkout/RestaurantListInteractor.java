/*
 * Loads restaurant lists for the checkout address, then narrows them by the current FilterList and
 * a name query. Each load goes through applyFilterResult, which overwrites the public restaurants
 * cache and feeds the server's filter pairs into the filters. searchByName, collectFoodTypes and
 * hasActiveFilters then work on that cache and those filters without new requests, so they reflect
 * only the most recent load.
 */
package pl.quadetor.checkout;

import bolts.Task;

import com.annimon.stream.function.Predicate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import pl.quadetor.data.filter.RestaurantBundle;
import pl.quadetor.model.Address;
import pl.quadetor.model.filter.FilterList;
import pl.quadetor.model.restaurant.single.FoodType;
import pl.quadetor.model.restaurant.single.Restaurant;
import pl.quadetor.services.restaurant.RestaurantService;
import pl.quadetor.shared.holders.CheckoutState;
import pl.quadetor.utils.MapUtils;

public class RestaurantListInteractor {
    private final CheckoutState addressStore;
    private final RestaurantService restaurantService;

    /**
     * Last unfiltered list from the server; it is replaced on every load and is empty until the
     * first one.
     */
    public List<Restaurant> restaurants = new ArrayList<>();

    private FilterList filters = new FilterList();
    /**
     * The empty string means no name filtering; resetFilters sets it back to empty.
     */
    private String searchQuery = "";

    public RestaurantListInteractor(RestaurantService restaurantService, CheckoutState addressStore) {
        this.restaurantService = restaurantService;
        this.addressStore = addressStore;
    }

    /**
     * Uses the raw query as a city name and applies the FilterList, but not the name query held in
     * searchQuery.
     */
    public Task<List<Restaurant>> searchRestaurants(final String query) {
        return restaurantService.getRestaurantsByCity(query)
                .onSuccessTask(t -> applyFilterResult(t));
    }

    public Task<List<Restaurant>> loadRestaurants() {
        // Without a checkout address nothing is requested; an already-completed task with an empty
        // list is returned.
        if (addressStore.getAddress() == null) {
            return Task.call((Callable<List<Restaurant>>) Collections::emptyList);
        }

        // A deep-link city comes as a city-only address, with no url to list by.
        Address address = addressStore.getAddress();
        Task<RestaurantBundle> bundle = address.url() == null
                ? restaurantService.getRestaurantsByCity(address.city())
                : restaurantService.getFilteredRestaurants(address, filters.getSortingType());
        return bundle
                .onSuccessTask(t -> applyFilterResult(t)).onSuccessTask(t -> Task.forResult(filterByName(t.getResult())));
    }

    /**
     * Order matters: filters.update must see the new pairs before getFiltered filters the fresh
     * list.
     */
    private Task<List<Restaurant>> applyFilterResult(Task<RestaurantBundle> t) {
        RestaurantBundle bundle = t.getResult();
        restaurants = bundle.getRestaurants();
        filters.update(bundle.getPairs());
        return Task.forResult(filters.getFiltered(restaurants));
    }

    public FilterList getFilters() {
        return filters;
    }

    private List<Restaurant> filterByName(List<Restaurant> list) {

        // Case-insensitive substring match: the query "ria" keeps "Pizzeria Roma" and drops "Sushi
        // Bar". A null or empty list is returned as is.
        if (!searchQuery.isEmpty() && list != null && list.size() != 0) {
            return com.annimon.stream.Stream.of(list).filter((Predicate<Restaurant>) restaurant -> restaurant.getName().toLowerCase().contains(searchQuery.toLowerCase())).toList();
        }

        return list;
    }

    /**
     * Counts how many cached restaurants carry each food type, then reverses the key order that
     * MapUtils.sortedKeysByValue returns. For example, A on two of three restaurants and B on one
     * gives {A=2, B=1}.
     */
    public List<FoodType> collectFoodTypes() {
        final HashMap<FoodType, Integer> map = new HashMap<>();
        for (Restaurant restaurant : restaurants) {
            for (FoodType type : restaurant.getFoodTypes()) {
                countFoodType(type, map);
            }
        }
        List<FoodType> types = MapUtils.sortedKeysByValue(map);
        Collections.reverse(types);
        return types;
    }

    private void countFoodType(FoodType type, Map<FoodType, Integer> map) {
        Integer previousCount = map.get(type);
        if (previousCount == null) {
            map.put(type, 1);
        } else {
            map.put(type, previousCount + 1);
        }
    }

    public void resetFilters() {
        searchQuery = "";
        filters.clearSelectedFilters();
    }

    public boolean hasActiveFilters() {
        return filters.anyFilterWorks();
    }

    public List<Restaurant> searchByName(String query) {
        searchQuery = query;
        return filterByName(filters.getFiltered(restaurants));
    }

    public void setFilters(FilterList filters) {
        this.filters = filters;
    }
}

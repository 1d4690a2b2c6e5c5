/*
 * Holds the user's filter state and applies it to restaurant lists. The state has three parts: the
 * selected food types, a sort order, and a map from each known Filter to whether it is switched
 * on. getFiltered first keeps restaurants with any selected food type, then restaurants matching
 * any switched-on filter label. The toggle, clear and update methods change that shared state in
 * place. copy gives a separate list and map that refer to the same Filter keys.
 */
package pl.quadetor.model.filter;

import com.annimon.stream.Stream;
import com.annimon.stream.function.Function;
import com.annimon.stream.function.Predicate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pl.quadetor.data.filter.ValuePair;
import pl.quadetor.model.restaurant.single.FoodType;
import pl.quadetor.model.restaurant.single.Restaurant;

public class FilterList {

    private static final String TAG = "FilterList";

    public FilterList() {
        init();
    }

    /**
     * Uses the given map directly and skips init, so no discount filter is added unless the
     * caller's map already contains one.
     */
    public FilterList(Map<Filter, Boolean> filterMap, FilterSortType sortingType) {
        this.filterMap = filterMap;
        this.sortingType = sortingType;
    }

    private List<FoodType> selectedFoodOnes = new ArrayList<>();

    private FilterSortType sortingType = FilterSortType.POPULARITY;

    private Map<Filter, Boolean> filterMap = new HashMap<>();

    /**
     * A restaurant is kept when it has at least one selected type. The break adds each restaurant
     * only once. For example, with A and B selected, a restaurant having both A and B appears
     * once.
     */
    private List<Restaurant> filterByFoodTypes(List<Restaurant> input) {

        // With no food types selected, the input list object itself is returned unfiltered.
        if (selectedFoodOnes.isEmpty()) {
            return input;
        }

        List<Restaurant> restaurants = new ArrayList<>();
        for (Restaurant restaurant : input) {
            for (FoodType foodType : selectedFoodOnes) {
                if (restaurant.haveType(foodType)) {
                    restaurants.add(restaurant);
                    break;
                }
            }
        }
        return restaurants;

    }

    private List<Restaurant> filterByFilters(List<Restaurant> input) {

        // types
        List<String> labelTypes = new ArrayList<>();

        for (Map.Entry<Filter, Boolean> entry : filterMap.entrySet()) {
            if (entry.getValue()) {
                labelTypes.add(entry.getKey().label());
            }
        }

        List<Restaurant> restaurants = new ArrayList<>();
        // When no filter is switched on, the same input list is returned and nothing is removed.
        if (labelTypes.isEmpty()) {
            // no labels
            return input;
        }

        for (Restaurant restaurant : input) {
            // has common label
            if (!Collections.disjoint(restaurant.getLabelTypes(), labelTypes)) {
                restaurants.add(restaurant);
            } else
                // based on information if any restaurant have promotions
                if (labelTypes.contains("promocje!@#")) {
                    if (restaurant.hasDiscount()) {
                        restaurants.add(restaurant);
                    }
                }

        }
        return restaurants;

    }

    private void init() {

        // Seeds the map with the discount filter, switched off. Its filterMethod accepts
        // restaurants that have a discount.
        Filter filter = Filter.create("Promocje", "promocje!@#", "discounts");
        filter.filterMethod = restaurant -> restaurant.hasDiscount();
        filterMap.put(filter, false);

    }

    /**
     * Returns true when any part of the state differs from its default. For example, all filters
     * off, no food types and sort RATING gives true.
     */
    public boolean anyFilterWorks() {
        return Stream.of(filterMap.values()).anyMatch((Predicate<Boolean>) b -> b)
                || !selectedFoodOnes.isEmpty()
                || !sortingType.equals(FilterSortType.POPULARITY);
    }

    public void clearSelectedFilters() {
        sortingType = FilterSortType.POPULARITY;
        // setValue writes straight into the map's entries. Every key stays, so filters added by
        // update remain available after clearing.
        Stream.of(filterMap).forEach(entry -> {
            entry.setValue(false);
        });
        selectedFoodOnes = new ArrayList<>();
    }

    public FilterList copy() {
        // The new object's own init also runs, but its map is replaced just below. The entries are
        // then copied over with the same Filter objects as keys.
        FilterList filterList = new FilterList();
        filterList.selectedFoodOnes = new ArrayList<>(selectedFoodOnes);
        filterList.sortingType = sortingType;

        filterList.filterMap = new HashMap<>();
        Stream.of(filterMap).forEach(entry -> {
            filterList.filterMap.put(entry.getKey(), entry.getValue());
        });

        return filterList;
    }

    public List<Filter> getAvailableCustomFilters() {
        // Lists every known filter whether it is on or off, in HashMap iteration order.
        return Stream.of(filterMap.keySet()).toList();
    }

    public List<Filter> getCustomFilters() {

        return Stream.of(filterMap)
                .filter((Predicate<Map.Entry<Filter, Boolean>>) e -> e.getValue() == true)
                .map((Function<Map.Entry<Filter, Boolean>, Filter>) e -> e.getKey())
                .toList();

    }

    public List<Restaurant> getFiltered(List<Restaurant> input) {
        input = filterByFoodTypes(input);
        return filterByFilters(input);
    }

    /**
     * Returns the internal list itself, so changes made by callers affect this FilterList.
     */
    public List<FoodType> getFoodFilters() {
        return selectedFoodOnes;
    }

    public FilterSortType getSortingType() {
        return sortingType;
    }

    public boolean isSelected(FoodType foodType) {
        return selectedFoodOnes.contains(foodType);
    }

    /**
     * The filter must already be a key. Otherwise the null lookup result cannot be unboxed and a
     * NullPointerException is thrown.
     */
    public boolean isSelected(Filter filter) {
        return filterMap.get(filter);
    }

    public boolean isSelected(FilterSortType sortingType) {
        return this.sortingType.equals(sortingType);
    }

    public void onSortTypeClicked(FilterSortType sortType) {
        sortingType = sortType;
    }

    public void toggleCustomFilter(Filter key) {
        // Same precondition as isSelected(Filter). Each call flips the stored value.
        filterMap.put(key, !filterMap.get(key));
    }

    public void toggleFoodFilter(FoodType foodType) {
        if (selectedFoodOnes.contains(foodType))
            selectedFoodOnes.remove(foodType);
        else
            selectedFoodOnes.add(foodType);
    }

    /**
     * Adds one switched-off filter for each pair whose first value is not yet a filter name. The
     * first value becomes the name, the second the label, and the tracking name is null. Each
     * addition happens before the next pair is checked, so if the response repeats a name only its
     * first pair is added. Existing filters keep their on/off state.
     */
    public void update(List<ValuePair> responseModels) {

        Stream.of(responseModels).forEach(valuePair -> {
            if (Stream.of(filterMap.keySet())
                    .noneMatch(filter -> filter.name().equals(valuePair.getFirst()))
            )
                filterMap.put(Filter.create(valuePair.getFirst(), valuePair.getSecond(), null), false);
        });

    }

}

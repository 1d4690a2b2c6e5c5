/*
 * Turns food types and a FilterList into one flat row list for a RecyclerView. It has three
 * sections, for sort types, custom filters and food types in that order, and each starts with a
 * title row. Every row item gets the same FilterList, so a tap in any row changes that shared
 * object.
 */
package pl.quadetor.ui.screens.restaurantfilter.adapter;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.IFlexible;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import pl.quadetor.R;
import pl.quadetor.model.filter.Filter;
import pl.quadetor.model.filter.FilterList;
import pl.quadetor.model.filter.FilterSortType;
import pl.quadetor.model.restaurant.single.FoodType;

public class FilterAdapter extends FlexibleAdapter<IFlexible> {

    public FilterAdapter() {
        // Starts with no rows; setData supplies them.
        super(Collections.emptyList());
    }

    public void setData(List<FoodType> foodTypes, final FilterList filterList) {
        List<IFlexible> data = new ArrayList<>();
        data.addAll(buildSortTypeItems(filterList));
        data.addAll(buildCustomFilterItems(filterList));
        data.addAll(buildFoodTypeItems(foodTypes, filterList));
        // Replaces all rows at once, and each setData call rebuilds every item from scratch.
        updateDataSet(data);
    }

    private List<IFlexible> buildSortTypeItems(final FilterList filterList) {
        List<IFlexible> sortTypes = new ArrayList<>();
        sortTypes.add(new FilterHeaderItem(R.string.activityFilter_sortingTitle));
        // One row per FilterSortType constant, in declaration order.
        for (FilterSortType sortType : FilterSortType.values()) {
            sortTypes.add(new FilterSortTypeItem(sortType, filterList));
        }
        return sortTypes;
    }

    private List<IFlexible> buildFoodTypeItems(final List<FoodType> foodTypes,
                                         final FilterList filterList) {
        List<IFlexible> foodTypeFilters = new ArrayList<>();
        foodTypeFilters.add(new FilterHeaderItem(R.string.activityFilter_foodTypeFilteringTitle));
        // An empty foodTypes list still yields the header row on its own.
        for (FoodType foodType : foodTypes) {
            foodTypeFilters.add(new FilterFoodTypeItem(foodType, filterList));
        }
        return foodTypeFilters;
    }

    private List<IFlexible> buildCustomFilterItems(final FilterList filterList) {
        List<IFlexible> customFilters = new ArrayList<>();
        customFilters.add(new FilterHeaderItem(R.string.activityFilter_customFilteringTitle));
        // Custom filters come from the FilterList itself, not from a list passed by the caller. If
        // the list offers none, the section has only its header.
        for (Filter filter : filterList.getAvailableCustomFilters()) {
            customFilters.add(new FilterCustomFilterItem(filter, filterList));
        }
        return customFilters;
    }
}

package pl.quadetor.ui.screens.restaurantfilter;

import java.util.List;

import pl.quadetor.model.filter.FilterList;
import pl.quadetor.model.restaurant.single.FoodType;
import pl.quadetor.ui.screens.base.BaseViewInterface;

public interface FilterView extends BaseViewInterface {

    void close();

    /**
     * foodTypes are the food types to list; filterList is the selection the rows read and change.
     */
    void showFilters(List<FoodType> foodTypes, FilterList filterList);
}

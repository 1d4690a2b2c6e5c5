/*
 * On create, loads the food types and the current filters from RestaurantListInteractor into the
 * view. On saveFilter, writes the edited list back to that interactor and closes the view.
 */
package pl.quadetor.ui.screens.restaurantfilter;

import pl.quadetor.checkout.RestaurantListInteractor;
import pl.quadetor.injection.AppComponent;
import pl.quadetor.model.filter.FilterList;
import pl.quadetor.ui.screens.base.BasePresenter;

public class FilterPresenterImpl extends BasePresenter<FilterView> implements FilterPresenter {

    private final RestaurantListInteractor restaurantListInteractor;

    FilterPresenterImpl(FilterView view, AppComponent appComponent) {
        super(view, appComponent);
        this.restaurantListInteractor = appComponent.getRestaurantListInteractor();
    }

    @Override public void saveFilter(final FilterList filters) {
        restaurantListInteractor.setFilters(filters);
        // Closing only after setFilters means the stored filters are already updated when the
        // screen finishes.
        view.close();
    }

    @Override public void create() {
        super.create();

        // The screen edits the value from copy(); the stored filters change only in saveFilter.
        view.showFilters(restaurantListInteractor.collectFoodTypes(), restaurantListInteractor.getFilters().copy());
    }
}

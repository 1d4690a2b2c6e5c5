package pl.quadetor.ui.screens.restaurantfilter;

import pl.quadetor.checkout.RestaurantListInteractor;
import pl.quadetor.injection.AppComponent;
import pl.quadetor.model.filter.FilterList;
import pl.quadetor.ui.screens.base.BasePresenter;

public class FilterPresenterImpl extends BasePresenter<FilterView> implements FilterPresenter {

    private final RestaurantListInteractor session;

    FilterPresenterImpl(FilterView view, AppComponent appComponent) {
        super(view, appComponent);
        // The order repository from the app component is held here as a RestaurantListInteractor.
        this.session = appComponent.getRestaurantListInteractor();
    }

    @Override public void saveFilter(final FilterList filters) {
        session.setFilters(filters);
        // The view closes only after the filters are stored.
        view.close();
    }

    @Override public void create() {
        super.create();

        // The screen edits the value from copy(); the session's filters change only in saveFilter.
        view.showFilters(session.collectFoodTypes(), session.getFilters().copy());
    }
}

/*
 * Presenter contract for the filter screen: lifecycle hooks plus saveFilter for the edited list.
 */
package pl.quadetor.ui.screens.restaurantfilter;

import pl.quadetor.model.filter.FilterList;
import pl.quadetor.ui.screens.base.LifecyclePresenter;

public interface FilterPresenter extends LifecyclePresenter {
    void saveFilter(FilterList filters);
}

/*
 * Presenter contract for the info screen, adding a map refresh to the lifecycle calls.
 */
package pl.quadetor.ui.screens.restaurant.info;

import pl.quadetor.ui.screens.base.LifecyclePresenter;

public interface RestaurantInfoPresenter extends LifecyclePresenter {
    void refreshMap();
}

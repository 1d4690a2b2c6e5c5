/*
 * Presenter contract for the reviews screen; it adds nothing beyond the lifecycle methods.
 */
package pl.quadetor.ui.screens.restaurant.reviews;

import pl.quadetor.ui.screens.base.LifecyclePresenter;

interface RestaurantReviewsPresenter extends LifecyclePresenter {

}

/*
 * View contract the reviews presenter pushes review lists into.
 */
package pl.quadetor.ui.screens.restaurant.reviews;

import java.util.List;

import pl.quadetor.model.restaurant.Review;
import pl.quadetor.ui.screens.base.BaseViewInterface;

interface RestaurantReviewsView extends BaseViewInterface {

    void showReviews(List<Review> list);
}

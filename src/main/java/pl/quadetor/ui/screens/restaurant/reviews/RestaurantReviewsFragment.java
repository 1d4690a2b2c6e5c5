/*
 * Screen fragment that lists a restaurant's reviews. It creates RestaurantReviewsPresenterImpl,
 * which pushes review lists into showReviews. Those lists are forwarded to a ReviewsAdapter. The
 * adapter is built in onViewCreated, so showReviews depends on the view having been created first.
 */
package pl.quadetor.ui.screens.restaurant.reviews;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import eu.davidea.flexibleadapter.common.SmoothScrollLinearLayoutManager;

import java.util.List;

import pl.quadetor.R;
import pl.quadetor.injection.AppComponent;
import pl.quadetor.model.restaurant.Review;
import pl.quadetor.ui.screens.base.PresenterFragment;
import pl.quadetor.ui.screens.restaurant.reviews.adapter.ReviewsAdapter;

public class RestaurantReviewsFragment
        extends PresenterFragment<RestaurantReviewsPresenter>
        implements RestaurantReviewsView {

    /**
     * Assigned by RestaurantReviewsFragment_ViewBinding from the layout returned by
     * getLayoutResId.
     */
    @BindView(R.id.fragmentRestaurantOpinions_rvOpinions)
    RecyclerView rvReviews;

    /**
     * Null until setupReviewsList runs from onViewCreated.
     */
    private ReviewsAdapter reviewsAdapter;

    public static RestaurantReviewsFragment newInstance() {
        return new RestaurantReviewsFragment();
    }

    @Override
    protected Integer getLayoutResId() {
        return R.layout.fragment_restaurant_detail_opinion;
    }

    @Override
    public void showReviews(List<Review> reviews) {
        // A null or empty list makes the adapter show its no-reviews placeholder instead of review
        // rows.
        reviewsAdapter.updateReviews(reviews);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Needs rvReviews to exist, so it must run only after the view has been created.
        setupReviewsList();
    }

    @Override
    protected RestaurantReviewsPresenter createPresenter(Bundle savedInstanceState, AppComponent appComponent) {
        // The presenter receives this fragment as its view, which is how review events reach
        // showReviews.
        return new RestaurantReviewsPresenterImpl(this, appComponent);
    }

    private void setupReviewsList() {
        reviewsAdapter = new ReviewsAdapter();
        rvReviews.setAdapter(reviewsAdapter);
        SmoothScrollLinearLayoutManager layoutManager = new SmoothScrollLinearLayoutManager(getContext());
        rvReviews.setLayoutManager(layoutManager);
    }
}

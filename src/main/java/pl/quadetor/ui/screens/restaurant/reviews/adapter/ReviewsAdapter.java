/*
 * Turns a review list into adapter items. Each review becomes a ReviewItem, or a single
 * NoReviewsItem is used when the list is null or empty. Each update replaces the previous
 * contents.
 */
package pl.quadetor.ui.screens.restaurant.reviews.adapter;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import pl.quadetor.model.restaurant.Review;

public class ReviewsAdapter extends FlexibleAdapter<AbstractFlexibleItem> {
    public ReviewsAdapter() {
        super(Collections.emptyList());
        this.setDisplayHeadersAtStartUp(true);
    }

    public void updateReviews(List<Review> reviews) {
        List<AbstractFlexibleItem> items = new ArrayList<>();
        // A null list is handled the same as an empty one.
        if (reviews != null && !reviews.isEmpty()) {
            for (Review review : reviews) {
                items.add(new ReviewItem(review));
            }
        } else {
            items.add(new NoReviewsItem());
        }
        updateDataSet(items);
        // Forces a full rebind after the data set is swapped, so every row is redrawn even if the
        // adapter's diff found it unchanged.
        notifyDataSetChanged();
    }
}

/*
 * Placeholder row shown by ReviewsAdapter when the review list is null or empty. It inflates
 * item_no_reviews and binds no data.
 */
package pl.quadetor.ui.screens.restaurant.reviews.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;

import java.util.List;

import pl.quadetor.R;

public class NoReviewsItem extends AbstractFlexibleItem<NoReviewsItem.ViewHolder> {

    @Override
    public void bindViewHolder(FlexibleAdapter adapter,
                  ViewHolder holder, int position, List payloads) {
        //Nothing to do
    }

    @Override
    public boolean equals(Object o) {
        // Returning false means the adapter never matches this item to another, including a
        // placeholder from an earlier update.
        return false;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_no_reviews;
    }

    @Override
    public ViewHolder createViewHolder(View view, FlexibleAdapter adapter) {
        return new ViewHolder(view);
    }

    /**
     * Holds only the inflated root view; no child views are looked up.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}

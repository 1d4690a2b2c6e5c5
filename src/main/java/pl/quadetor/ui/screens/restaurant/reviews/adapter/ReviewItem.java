/*
 * One review row in the reviews list. Each bind fills in the score as text and as stars, plus the
 * user comment's date and text. A restaurant response block is shown only when the review has one.
 * Holders are reused between reviews, so every optional view is explicitly set to visible or gone
 * on each bind.
 */
package pl.quadetor.ui.screens.restaurant.reviews.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.util.List;

import pl.quadetor.R;
import pl.quadetor.model.restaurant.Comment;
import pl.quadetor.model.restaurant.Review;
import pl.quadetor.ui.views.StarsRatingBar;
import pl.quadetor.utils.FormatUtils;

public class ReviewItem extends AbstractFlexibleItem<ReviewItem.ViewHolder> {
    /**
     * Must be non-null: both equals and bindViewHolder dereference it.
     */
    private Review review;

    ReviewItem(Review review) {
        this.review = review;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof ReviewItem) {
            ReviewItem op = (ReviewItem) o;
            // Two items wrapping equal Review objects count as the same item for the adapter.
            return this.review.equals(op.review);
        } else {
            return false;
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_review;
    }

    @Override
    public ViewHolder createViewHolder(View view, FlexibleAdapter adapter) {
        return new ViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter adapter,
                  ViewHolder holder, int position, List payloads) {
        // The same rating feeds both the formatted number and the star bar.
        holder.tvScore.setText(FormatUtils.formatDecimal(this.review.rating()));
        holder.starsScoreView.setRating(this.review.rating());

        // userComment and its text are dereferenced without null checks, so both must be present.
        Comment comment = this.review.userComment();
        holder.tvDate.setText(FormatUtils.formatDate(comment.date()));
        if (comment.text().isEmpty()) {
            holder.tvContent.setVisibility(View.GONE);
        } else {
            // Setting VISIBLE again is needed because a reused holder may have been hidden by an
            // earlier review with empty text.
            holder.tvContent.setVisibility(View.VISIBLE);
            holder.tvContent.setText(comment.text());
        }

        Comment restaurantsComment = this.review.restaurantResponse();
        // Without a restaurant response, the whole response block is hidden, including the name
        // and date.
        if (restaurantsComment != null) {
            holder.vRestaurantResponse.setVisibility(View.VISIBLE);
            holder.tvRestaurantName.setText(restaurantsComment.author());
            holder.tvRestaurantResponse.setText(restaurantsComment.text());
            holder.tvRestaurantResponseDate.setText(FormatUtils.formatDate(restaurantsComment.date()));
        } else {
            holder.vRestaurantResponse.setVisibility(View.GONE);
        }
    }

    static class ViewHolder extends FlexibleViewHolder {
        @BindView(R.id.itemOpinion_tvDate)
        TextView tvDate;

        @BindView(R.id.itemOpinion_vStarRating)
        StarsRatingBar starsScoreView;

        @BindView(R.id.itemOpinion_tvScore)
        TextView tvScore;

        @BindView(R.id.itemOpinion_tvContent)
        TextView tvContent;

        @BindView(R.id.itemOpinion_vRestaurantResponse)
        View vRestaurantResponse;

        @BindView(R.id.itemOpinion_tvRestaurantName)
        TextView tvRestaurantName;

        @BindView(R.id.itemOpinion_tvRestaurantResponse)
        TextView tvRestaurantResponse;

        @BindView(R.id.itemOpinion_tvRestaurantResponseDate)
        TextView tvRestaurantResponseDate;

        public ViewHolder(View view, FlexibleAdapter adapter) {
            // false marks this holder as not being a sticky header.
            super(view, adapter, false);
            // Fills the annotated fields through ReviewItem$ViewHolder_ViewBinding; they are
            // unusable before this call.
            ButterKnife.bind(this, view);
        }
    }
}

package pl.quadetor.ui.screens.restaurant.reviews.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pl.quadetor.R;
import pl.quadetor.ui.views.StarsRatingBar;

/**
 * Looks up each of ReviewItem.ViewHolder's eight views by id when a holder is bound, and clears
 * all of them on unbind.
 */
public class ReviewItem$ViewHolder_ViewBinding implements Unbinder {
  private ReviewItem.ViewHolder target;

  public ReviewItem$ViewHolder_ViewBinding(ReviewItem.ViewHolder target, View source) {
    this.target = target;

    // Each required lookup throws if its id is missing or has the wrong type, naming the field in
    // the message.
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.itemOpinion_tvDate, "field 'tvDate'", TextView.class);
    target.starsScoreView = Utils.findRequiredViewAsType(source, R.id.itemOpinion_vStarRating, "field 'starsScoreView'", StarsRatingBar.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.itemOpinion_tvScore, "field 'tvScore'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.itemOpinion_tvContent, "field 'tvContent'", TextView.class);
    // Bound as a plain View because ReviewItem only toggles its visibility.
    target.vRestaurantResponse = Utils.findRequiredView(source, R.id.itemOpinion_vRestaurantResponse, "field 'vRestaurantResponse'");
    target.tvRestaurantName = Utils.findRequiredViewAsType(source, R.id.itemOpinion_tvRestaurantName, "field 'tvRestaurantName'", TextView.class);
    target.tvRestaurantResponse = Utils.findRequiredViewAsType(source, R.id.itemOpinion_tvRestaurantResponse, "field 'tvRestaurantResponse'", TextView.class);
    target.tvRestaurantResponseDate = Utils.findRequiredViewAsType(source, R.id.itemOpinion_tvRestaurantResponseDate, "field 'tvRestaurantResponseDate'", TextView.class);
  }

  @Override
  public void unbind() {
    ReviewItem.ViewHolder target = this.target;
    // A second unbind fails here because target is nulled below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields so the binding no longer refers to the holder
    // afterwards.
    this.target = null;

    target.tvDate = null;
    target.starsScoreView = null;
    target.tvScore = null;
    target.tvContent = null;
    target.vRestaurantResponse = null;
    target.tvRestaurantName = null;
    target.tvRestaurantResponse = null;
    target.tvRestaurantResponseDate = null;
  }
}

/*
 * Connects the fragment's reviews RecyclerView to its field by view id and clears that field again
 * on unbind.
 */
package pl.quadetor.ui.screens.restaurant.reviews;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pl.quadetor.R;

public class RestaurantReviewsFragment_ViewBinding implements Unbinder {
  private RestaurantReviewsFragment target;

  public RestaurantReviewsFragment_ViewBinding(RestaurantReviewsFragment target, View source) {
    this.target = target;

    // Throws if the id is missing from the view tree or is not a RecyclerView; the quoted text
    // names the field in the error.
    target.rvReviews = Utils.findRequiredViewAsType(source, R.id.fragmentRestaurantOpinions_rvOpinions, "field 'rvReviews'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    RestaurantReviewsFragment target = this.target;
    // A second unbind fails because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvReviews = null;
  }
}

/*
 * Assigns the header holder's count TextView by view id and clears it on unbind.
 */
package pl.quadetor.ui.screens.restaurant.reviews.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pl.quadetor.R;

public class ReviewHeaderItem$ViewHolder_ViewBinding implements Unbinder {
  private ReviewHeaderItem$ViewHolder target;

  public ReviewHeaderItem$ViewHolder_ViewBinding(ReviewHeaderItem$ViewHolder target, View source) {
    this.target = target;

    // Throws if the id is absent or not a TextView; the quoted text names the field in the error.
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.itemOpinionHeader_tvCount, "field 'tvCount'", TextView.class);
  }

  @Override
  public void unbind() {
    ReviewHeaderItem$ViewHolder target = this.target;
    // A second unbind fails because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCount = null;
  }
}

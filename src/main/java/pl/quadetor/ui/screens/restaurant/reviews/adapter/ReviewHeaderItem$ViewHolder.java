/*
 * View holder with a single count TextView, assigned by ReviewHeaderItem$ViewHolder_ViewBinding.
 */
package pl.quadetor.ui.screens.restaurant.reviews.adapter;

import android.widget.TextView;

import butterknife.BindView;

import eu.davidea.viewholders.FlexibleViewHolder;

import pl.quadetor.R;

class ReviewHeaderItem$ViewHolder extends FlexibleViewHolder {
  @BindView(R.id.itemOpinionHeader_tvCount)
  TextView tvCount;

  protected ReviewHeaderItem$ViewHolder() {
    super(null, null);
  }
}

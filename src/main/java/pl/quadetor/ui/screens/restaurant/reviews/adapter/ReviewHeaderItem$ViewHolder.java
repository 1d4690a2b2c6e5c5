package pl.quadetor.ui.screens.restaurant.reviews.adapter;

import android.widget.TextView;

import butterknife.BindView;

import f.a.b.c_2;

import pl.quadetor.R;

/**
 * Holds the review count text view; the constructor passes no view or adapter.
 */
class ReviewHeaderItem$ViewHolder extends c_2 {
  @BindView(R.id.itemOpinionHeader_tvCount)
  TextView tvCount;

  protected ReviewHeaderItem$ViewHolder() {
    super(null, null);
  }
}

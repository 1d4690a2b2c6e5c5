/*
 * Row item for one custom Filter in the filter list, holding that Filter and the shared
 * FilterList. On bind, its ViewHolder shows either the filter's name or, for a filter named blik
 * in any letter case, only the icon. It sets the checked state from the list, and a tap toggles
 * the filter in the list and redraws all rows.
 */
package pl.quadetor.ui.screens.restaurantfilter.adapter;

import android.util.Log;
import android.view.View;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;

import java.util.List;

import pl.quadetor.R;
import pl.quadetor.model.filter.Filter;
import pl.quadetor.model.filter.FilterList;

public class FilterCustomFilterItem extends AbstractFlexibleItem<FilterCustomFilterItem.ViewHolder> {

  private final static String TAG = FilterCustomFilterItem.class.getSimpleName();

  private final Filter filter;
  private final FilterList filterList;

  FilterCustomFilterItem(Filter type, FilterList filterList) {
    this.filter = type;
    this.filterList = filterList;
  }

  @Override
  public int getLayoutRes() {
    return R.layout.item_filter;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof FilterCustomFilterItem)) return false;
    final FilterCustomFilterItem that = (FilterCustomFilterItem) o;
    // Compares the Filter by identity, so two items for the same Filter object count as the same
    // row; the FilterList plays no part.
    return filter == that.filter;
  }

  @Override
  public int hashCode() {
    return filter.hashCode();
  }

  @Override
  public ViewHolder createViewHolder(View view, FlexibleAdapter adapter) {
    return new ViewHolder(view, adapter);
  }

  @Override
  public void bindViewHolder(FlexibleAdapter adapter, FilterCustomFilterItem.ViewHolder holder,
      int position,
      List payloads) {
    holder.bind(filter, filterList);
  }

  static class ViewHolder extends eu.davidea.viewholders.FlexibleViewHolder {

    @BindView(R.id.itemProduct_vRoot) Checkable checkableRoot;
    @BindView(R.id.itemFilter_text) TextView textView;
    @BindView(R.id.itemFilter_icon) ImageView blikImageView;

    ViewHolder(View view, FlexibleAdapter adapter) {
      super(view, adapter);
      ButterKnife.bind(this, view);
    }

    public void bind(final Filter filter, final FilterList list) {

      // For example, a filter whose name() lowercases to "blik" hides the label and shows the
      // icon. Any other name is written into the label.
      if (filter.name().toLowerCase().equals("blik")) {
        Log.d(TAG, "bind: BLIK icon");
        setTextLabelVisible(false);
      } else {
        textView.setText(filter.name());
        setTextLabelVisible(true);
      }

      checkableRoot.setChecked(list.isSelected(filter));

      // The listener is replaced on each bind, so a recycled holder always acts on the filter it
      // currently shows.
      itemView.setOnClickListener(v -> {
        list.toggleCustomFilter(filter);
        // Rebinding every row lets each one re-read isSelected from the changed list.
        mAdapter.notifyDataSetChanged();
      });
    }

    // true shows the text label, false shows the BLIK icon instead
    private void setTextLabelVisible(boolean visible) {
      blikImageView.setVisibility(visible ? View.GONE : View.VISIBLE);
      textView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
  }
}

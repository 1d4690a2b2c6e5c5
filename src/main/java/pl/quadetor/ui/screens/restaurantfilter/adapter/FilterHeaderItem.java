/*
 * Section title row for the filter list. It holds only a string resource id, which its ViewHolder
 * sets on a TextView. It has no click handling and does not read the FilterList.
 */
package pl.quadetor.ui.screens.restaurantfilter.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;

import java.util.List;

import pl.quadetor.R;

public class FilterHeaderItem extends AbstractFlexibleItem<FilterHeaderItem.ViewHolder> {

  private final int titleResId;

  FilterHeaderItem(int titleResId) {
    this.titleResId = titleResId;
  }

  @Override
  public int getLayoutRes() {
    return R.layout.item_filter_title;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof FilterHeaderItem)) return false;
    final FilterHeaderItem that = (FilterHeaderItem) o;
    // Headers compare by resource id, so the three section headers, each built with a different
    // string, stay distinct items.
    return titleResId == that.titleResId;
  }

  @Override
  public int hashCode() {
    // The id itself serves as the hash, which keeps it consistent with equals.
    return titleResId;
  }

  @Override
  public ViewHolder createViewHolder(View view, FlexibleAdapter adapter) {
    return new ViewHolder(view, adapter);
  }

  @Override
  public void bindViewHolder(FlexibleAdapter adapter, FilterHeaderItem.ViewHolder holder,
      int position,
      List payloads) {
    holder.setTitle(titleResId);
  }

  static class ViewHolder extends eu.davidea.viewholders.FlexibleViewHolder {

    @BindView(R.id.itemFilterTitle_tvName) TextView tvName;

    ViewHolder(View view, FlexibleAdapter adapter) {
      super(view, adapter);
      ButterKnife.bind(this, view);
    }

    public void setTitle(int titleResId) {
      // setText with an int resolves it as a string resource, not as a number to print.
      tvName.setText(titleResId);
    }
  }
}

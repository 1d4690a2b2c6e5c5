/*
 * Row item for one FilterSortType constant. Its ViewHolder shows getName() and checks the row when
 * the shared FilterList reports that sort type selected. On tap it reports the click to the list
 * through onSortTypeClicked, then rebinds every row.
 */
package pl.quadetor.ui.screens.restaurantfilter.adapter;

import android.view.View;
import android.widget.Checkable;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;

import java.util.List;

import pl.quadetor.R;
import pl.quadetor.model.filter.FilterList;
import pl.quadetor.model.filter.FilterSortType;

public class FilterSortTypeItem extends AbstractFlexibleItem<FilterSortTypeItem.ViewHolder> {

  private final FilterSortType sortType;
  private final FilterList filterList;

  FilterSortTypeItem(FilterSortType sortType, FilterList filterList) {
    this.sortType = sortType;
    this.filterList = filterList;
  }

  @Override
  public int getLayoutRes() {
    return R.layout.item_sort_type;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof FilterSortTypeItem)) return false;
    final FilterSortTypeItem that = (FilterSortTypeItem) o;
    // Compares FilterSortType values with ==, and hashCode below uses the same value, so each
    // constant yields one distinct row.
    return sortType == that.sortType;
  }

  @Override
  public int hashCode() {
    return sortType.hashCode();
  }

  @Override
  public ViewHolder createViewHolder(View view, FlexibleAdapter adapter) {
    return new ViewHolder(view, adapter);
  }

  @Override
  public void bindViewHolder(FlexibleAdapter adapter, FilterSortTypeItem.ViewHolder holder,
      int position,
      List payloads) {
    holder.bind(sortType, filterList);
  }

  static class ViewHolder extends eu.davidea.viewholders.FlexibleViewHolder {

    @BindView(R.id.itemProduct_vRoot) Checkable vRoot;
    @BindView(R.id.itemIngredientRadio_rbName) TextView tvName;

    ViewHolder(View view, FlexibleAdapter adapter) {
      super(view, adapter);
      ButterKnife.bind(this, view);
    }

    public void bind(final FilterSortType type, final FilterList list) {
      tvName.setText(type.getName());
      vRoot.setChecked(list.isSelected(type));
      itemView.setOnClickListener(v -> {
        // Here the list decides what a click means, through onSortTypeClicked, whereas the other
        // rows call a toggle method.
        list.onSortTypeClicked(type);
        // Rebinding all rows matters here because a sort-type click may change the checked state
        // of rows other than the tapped one.
        mAdapter.notifyDataSetChanged();
      });
    }

  }
}

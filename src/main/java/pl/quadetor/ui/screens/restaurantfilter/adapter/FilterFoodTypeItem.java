/*
 * Row item for one FoodType. The ViewHolder writes the type's name and checks the row when the
 * shared FilterList reports the type selected. A tap toggles that food type in the list and asks
 * the adapter to rebind all rows.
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
import pl.quadetor.model.restaurant.single.FoodType;

public class FilterFoodTypeItem extends AbstractFlexibleItem<FilterFoodTypeItem.ViewHolder> {

  private final FoodType foodType;
  private final FilterList filterList;

  FilterFoodTypeItem(FoodType type, FilterList filterList) {
    this.foodType = type;
    this.filterList = filterList;
  }

  @Override
  public int getLayoutRes() {
    return R.layout.item_food_type;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof FilterFoodTypeItem)) return false;
    final FilterFoodTypeItem that = (FilterFoodTypeItem) o;
    // Uses FoodType.equals rather than identity, and hashCode matches it, so equal food types
    // produce equal rows.
    return foodType.equals(that.foodType);
  }

  @Override
  public int hashCode() {
    return foodType.hashCode();
  }

  @Override
  public ViewHolder createViewHolder(View view, FlexibleAdapter adapter) {
    return new ViewHolder(view, adapter);
  }

  @Override
  public void bindViewHolder(FlexibleAdapter adapter, FilterFoodTypeItem.ViewHolder holder,
      int position,
      List payloads) {
    holder.bind(foodType, filterList);
  }

  static class ViewHolder extends eu.davidea.viewholders.FlexibleViewHolder {

    @BindView(R.id.itemProduct_vRoot) Checkable vRoot;
    @BindView(R.id.itemIngredientCheckbox_cbName) TextView tvName;

    ViewHolder(View view, FlexibleAdapter adapter) {
      super(view, adapter);
      ButterKnife.bind(this, view);
    }

    public void bind(final FoodType type, final FilterList list) {
      tvName.setText(type.name());
      vRoot.setChecked(list.isSelected(type));
      // Set again on every bind so a recycled holder toggles the type it currently shows, not an
      // earlier one.
      itemView.setOnClickListener(v -> {
        list.toggleFoodFilter(type);
        // Refreshing all rows rather than this position makes every row re-read isSelected after
        // the toggle.
        mAdapter.notifyDataSetChanged();
      });
    }

  }
}

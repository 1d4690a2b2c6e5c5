/*
 * Assigns FilterSortTypeItem.ViewHolder's checkable root and radio label from a row's root by id,
 * failing if either is absent or of the wrong type. unbind nulls both fields and may run only
 * once.
 */
package pl.quadetor.ui.screens.restaurantfilter.adapter;

import android.view.View;
import android.widget.Checkable;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pl.quadetor.R;

public class FilterSortTypeItem$ViewHolder_ViewBinding implements Unbinder {
  private FilterSortTypeItem.ViewHolder target;

  public FilterSortTypeItem$ViewHolder_ViewBinding(FilterSortTypeItem.ViewHolder target,
      View source) {
    this.target = target;

    target.vRoot = Utils.findRequiredViewAsType(source, R.id.itemProduct_vRoot, "field 'vRoot'", Checkable.class);
    // The label id differs from the food-type row's, matching the separate item_sort_type layout.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.itemIngredientRadio_rbName, "field 'tvName'", TextView.class);
  }

  @Override
  public void unbind() {
    FilterSortTypeItem.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vRoot = null;
    target.tvName = null;
  }
}

/*
 * Assigns FilterFoodTypeItem.ViewHolder's checkable root and name label from a row's root by id,
 * failing when either is missing or of the wrong type. unbind nulls both and throws if called a
 * second time.
 */
package pl.quadetor.ui.screens.restaurantfilter.adapter;

import android.view.View;
import android.widget.Checkable;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pl.quadetor.R;

public class FilterFoodTypeItem$ViewHolder_ViewBinding implements Unbinder {
  private FilterFoodTypeItem.ViewHolder target;

  public FilterFoodTypeItem$ViewHolder_ViewBinding(FilterFoodTypeItem.ViewHolder target,
      View source) {
    this.target = target;

    // The root is reached as Checkable so the row's checked state can be set on it directly.
    target.vRoot = Utils.findRequiredViewAsType(source, R.id.itemProduct_vRoot, "field 'vRoot'", Checkable.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.itemIngredientCheckbox_cbName, "field 'tvName'", TextView.class);
  }

  @Override
  public void unbind() {
    FilterFoodTypeItem.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vRoot = null;
    target.tvName = null;
  }
}

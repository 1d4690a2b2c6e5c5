/*
 * Butter Knife view binding for the quantity row holder: the constructor finds the number picker
 * by id and stores it on the holder, failing if the view is missing or of another type, and unbind
 * clears it again.
 */
package pl.quadetor.ui.screens.modifyproduct.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pl.quadetor.R;
import pl.quadetor.ui.views.CustomNumberPicker;

public class ChangeQuantityItem$ViewHolder_ViewBinding implements Unbinder {
  private ChangeQuantityItem.ViewHolder target;

  public ChangeQuantityItem$ViewHolder_ViewBinding(ChangeQuantityItem.ViewHolder target,
      View source) {
    this.target = target;

    target.vQuantityPicker = Utils.findRequiredViewAsType(source, R.id.activityModifyProduct_vQuantityPicker, "field 'vQuantityPicker'", CustomNumberPicker.class);
  }

  @Override
  public void unbind() {
    ChangeQuantityItem.ViewHolder target = this.target;
    // A second unbind throws, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vQuantityPicker = null;
  }
}

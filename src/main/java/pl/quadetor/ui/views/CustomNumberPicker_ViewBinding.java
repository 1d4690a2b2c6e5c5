/*
 * Fills CustomNumberPicker's three view fields by id from a source view and clears them again on
 * unbind. The constructor must run after the layout holding those ids is in place, because each
 * lookup is required.
 */
package pl.quadetor.ui.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pl.quadetor.R;

public class CustomNumberPicker_ViewBinding implements Unbinder {
  private CustomNumberPicker target;

  public CustomNumberPicker_ViewBinding(CustomNumberPicker target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field when the id is missing or the
    // view has another type.
    target.ivPlus = Utils.findRequiredViewAsType(source, R.id.view_number_picker_plus, "field 'ivPlus'", ImageView.class);
    target.ivMinus = Utils.findRequiredViewAsType(source, R.id.view_number_picker_minus, "field 'ivMinus'", ImageView.class);
    target.tvValue = Utils.findRequiredViewAsType(source, R.id.view_number_picker_value, "field 'tvValue'", TextView.class);
  }

  @Override
  public void unbind() {
    CustomNumberPicker target = this.target;
    // A second unbind throws, since the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPlus = null;
    target.ivMinus = null;
    target.tvValue = null;
  }
}

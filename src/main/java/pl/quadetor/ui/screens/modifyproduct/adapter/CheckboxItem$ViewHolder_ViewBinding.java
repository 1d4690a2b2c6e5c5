/*
 * Butter Knife binding for the checkbox product row, built on the price holder binding: the parent
 * constructor binds the shared price views first, then this class adds the checkbox name field.
 */
package pl.quadetor.ui.screens.modifyproduct.adapter;

import android.view.View;
import android.widget.CheckBox;

import butterknife.internal.Utils;

import pl.quadetor.R;
import pl.quadetor.ui.common.BasePriceViewHolder_ViewBinding;

public class CheckboxItem$ViewHolder_ViewBinding extends BasePriceViewHolder_ViewBinding {
  /**
   * Separate reference typed to this holder class; it is nulled on unbind so that a second call
   * throws.
   */
  private CheckboxItem.ViewHolder target5;

  public CheckboxItem$ViewHolder_ViewBinding(CheckboxItem.ViewHolder target, View source) {
    super(target, source);

    this.target5 = target;

    target.cbName = Utils.findRequiredViewAsType(source, R.id.itemIngredientCheckbox_cbName, "field 'cbName'", CheckBox.class);
  }

  @Override
  public void unbind() {
    CheckboxItem.ViewHolder target = this.target5;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target5 = null;

    target.cbName = null;

    // This class's field is cleared first, then the parent clears the price views.
    super.unbind();
  }
}

/*
 * Butter Knife binding for the radio product row: after the parent binds the shared price views,
 * it finds the radio button and the description text and assigns them to the holder; unbind nulls
 * these two and then hands over to the parent.
 */
package pl.quadetor.ui.screens.modifyproduct.adapter;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.internal.Utils;

import pl.quadetor.R;
import pl.quadetor.ui.common.BasePriceViewHolder_ViewBinding;

public class RadioItem$ViewHolder_ViewBinding extends BasePriceViewHolder_ViewBinding {
  private RadioItem.ViewHolder target6;

  public RadioItem$ViewHolder_ViewBinding(RadioItem.ViewHolder target, View source) {
    super(target, source);

    this.target6 = target;

    target.rbName = Utils.findRequiredViewAsType(source, R.id.itemIngredientRadio_rbName, "field 'rbName'", RadioButton.class);
    // The description uses an itemProduct id rather than an itemIngredientRadio one, so the radio
    // layout must contain a view with that id.
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.itemProduct_description, "field 'tvDescription'", TextView.class);
  }

  @Override
  public void unbind() {
    RadioItem.ViewHolder target = this.target6;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target6 makes a second unbind throw.
    this.target6 = null;

    target.rbName = null;
    target.tvDescription = null;

    super.unbind();
  }
}

/*
 * Butter Knife view binding for a variant row: the constructor finds the root, the radio button
 * and the price text by id and assigns them to the holder, failing if any is missing or of the
 * wrong type; unbind nulls all three.
 */
package pl.quadetor.ui.screens.modifyproduct.adapter;

import android.view.View;
import android.widget.Checkable;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pl.quadetor.R;

public class ChangeVariantItem$ViewHolder_ViewBinding implements Unbinder {
  private ChangeVariantItem.ViewHolder target;

  public ChangeVariantItem$ViewHolder_ViewBinding(ChangeVariantItem.ViewHolder target,
      View source) {
    this.target = target;

    // The root is looked up as the Checkable interface, so the root view in the layout must
    // implement it.
    target.vRoot = Utils.findRequiredViewAsType(source, R.id.itemVariant_vRoot, "field 'vRoot'", Checkable.class);
    target.rbName = Utils.findRequiredViewAsType(source, R.id.itemVariant_rbName, "field 'rbName'", RadioButton.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.itemVariant_tvPrice, "field 'tvPrice'", TextView.class);
  }

  @Override
  public void unbind() {
    ChangeVariantItem.ViewHolder target = this.target;
    // Unbinding twice throws, as the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vRoot = null;
    target.rbName = null;
    target.tvPrice = null;
  }
}

/*
 * Adds the root and price bindings on top of the parent binding. The parent constructor runs first
 * and assigns tvName.
 */
package pl.quadetor.ui.common;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import pl.quadetor.R;
import pl.quadetor.ui.views.CheckableLinearLayout;

public class BasePriceViewHolder_ViewBinding extends BaseNameViewHolder_ViewBinding {
  private BasePriceViewHolder target;

  public BasePriceViewHolder_ViewBinding(BasePriceViewHolder target, View source) {
    super(target, source);

    this.target = target;

    // vRoot is optional and may stay null. tvPrice is required, so a layout without it fails at
    // bind time.
    target.vRoot = Utils.findOptionalViewAsType(source, R.id.itemProduct_vRoot, "field 'vRoot'", CheckableLinearLayout.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.itemProduct_tvPrice, "field 'tvPrice'", TextView.class);
  }

  @Override
  public void unbind() {
    BasePriceViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vRoot = null;
    target.tvPrice = null;

    // This class's own fields are cleared before the parent's unbind releases tvName.
    super.unbind();
  }
}

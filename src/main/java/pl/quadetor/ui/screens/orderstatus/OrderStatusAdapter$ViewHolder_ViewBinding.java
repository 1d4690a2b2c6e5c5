/*
 * Binds a cart row holder's text fields and gray bar to views in the row. It also resolves the red
 * and black colors from the row's context once per holder. unbind clears the view fields but
 * leaves the color ints, which hold no references.
 */
package pl.quadetor.ui.screens.orderstatus;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pl.quadetor.R;

public class OrderStatusAdapter$ViewHolder_ViewBinding implements Unbinder {
  private OrderStatusAdapter.ViewHolder target;

  public OrderStatusAdapter$ViewHolder_ViewBinding(OrderStatusAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.itemCart_tvName, "field 'tvName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.itemCart_tvPrice, "field 'tvPrice'", TextView.class);
    target.tvOldPrice = Utils.findRequiredViewAsType(source, R.id.itemCart_tvOldPrice, "field 'tvOldPrice'", TextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.itemCart_tvInfo, "field 'tvInfo'", TextView.class);
    target.vLeftGrayView = Utils.findRequiredView(source, R.id.itemCart_vLeftGrayView, "field 'vLeftGrayView'");

    Context context = source.getContext();
    // These ints are later passed to UiHelper when the row's prices are styled.
    target.red = ContextCompat.getColor(context, R.color.color_red);
    target.black = ContextCompat.getColor(context, R.color.color_black);
  }

  @Override
  public void unbind() {
    OrderStatusAdapter.ViewHolder target = this.target;
    // A second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvPrice = null;
    target.tvOldPrice = null;
    target.tvInfo = null;
    target.vLeftGrayView = null;
  }
}

/*
 * Finds the name, text and price TextViews of a cart summary row by id, assigns them to
 * CartAdapterOtherItem.ViewHolder, and resolves the red and black colors from the row's context.
 * Each lookup is required, so a layout missing one of these ids fails here.
 */
package pl.quadetor.ui.screens.cart.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pl.quadetor.R;

public class CartAdapterOtherItem$ViewHolder_ViewBinding implements Unbinder {
  private CartAdapterOtherItem.ViewHolder target;

  public CartAdapterOtherItem$ViewHolder_ViewBinding(CartAdapterOtherItem.ViewHolder target,
      View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.itemCartOther_tvName, "field 'tvName'", TextView.class);
    target.tvText = Utils.findRequiredViewAsType(source, R.id.itemCartOther_tvText, "field 'tvText'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.itemCartOther_tvPrice, "field 'tvPrice'", TextView.class);

    Context context = source.getContext();
    target.red = ContextCompat.getColor(context, R.color.color_red);
    target.black = ContextCompat.getColor(context, R.color.color_black);
  }

  @Override
  public void unbind() {
    CartAdapterOtherItem.ViewHolder target = this.target;
    // unbind works once; a second call throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvText = null;
    target.tvPrice = null;
  }
}

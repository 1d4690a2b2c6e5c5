/*
 * Looks up each view of a cart item row by its id, stores it in the matching
 * CartAdapterItem.ViewHolder field, and resolves the red and black colors from the row's context.
 * Every lookup is required, so a layout that lacks any of these ids fails when the binding is
 * built instead of leaving a null field. unbind clears the view references and can succeed only
 * once per binding.
 */
package pl.quadetor.ui.screens.cart.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pl.quadetor.R;

public class CartAdapterItem$ViewHolder_ViewBinding implements Unbinder {
  private CartAdapterItem.ViewHolder target;

  /**
   * source is the inflated row view; the target's fields are filled in place from it.
   */
  public CartAdapterItem$ViewHolder_ViewBinding(CartAdapterItem.ViewHolder target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.itemCart_tvName, "field 'tvName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.itemCart_tvPrice, "field 'tvPrice'", TextView.class);
    target.tvOldPrice = Utils.findRequiredViewAsType(source, R.id.itemCart_tvOldPrice, "field 'tvOldPrice'", TextView.class);
    target.tvIsMeal = Utils.findRequiredViewAsType(source, R.id.itemCart_tvIsMeal, "field 'tvIsMeal'", TextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.itemCart_tvInfo, "field 'tvInfo'", TextView.class);
    target.ivAdd = Utils.findRequiredViewAsType(source, R.id.itemCart_ivAdd, "field 'ivAdd'", ImageView.class);
    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.itemCart_ivDelete, "field 'ivDelete'", ImageView.class);
    target.vButtonsParent = Utils.findRequiredView(source, R.id.itemCart_vButtonsParent, "field 'vButtonsParent'");
    target.vLeftGrayView = Utils.findRequiredView(source, R.id.itemCart_vLeftGrayView, "field 'vLeftGrayView'");

    // The colors are resolved once and kept as ints; unbind leaves them set.
    Context context = source.getContext();
    target.red = ContextCompat.getColor(context, R.color.color_red);
    target.black = ContextCompat.getColor(context, R.color.color_black);
  }

  @Override
  public void unbind() {
    CartAdapterItem.ViewHolder target = this.target;
    // A second unbind fails here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvPrice = null;
    target.tvOldPrice = null;
    target.tvIsMeal = null;
    target.tvInfo = null;
    target.ivAdd = null;
    target.ivDelete = null;
    target.vButtonsParent = null;
    target.vLeftGrayView = null;
  }
}

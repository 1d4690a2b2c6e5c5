/*
 * Connects the four text views of the delivery-conditions header to DeliveryConditionsViewHolder
 * by id and loads the checkmark drawable from the row's context. The lookups are required, so a
 * missing id fails when the binding is built. unbind sets the text views to null but leaves
 * checkMark in place, and a second unbind throws.
 */
package pl.quadetor.ui.screens.cart.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pl.quadetor.R;

public class CartDeliveryConditionsItem$DeliveryConditionsViewHolder_ViewBinding implements Unbinder {
  private CartDeliveryConditionsItem.DeliveryConditionsViewHolder target;

  public CartDeliveryConditionsItem$DeliveryConditionsViewHolder_ViewBinding(
      CartDeliveryConditionsItem.DeliveryConditionsViewHolder target, View source) {
    this.target = target;

    target.tvMinOrderValueTitle = Utils.findRequiredViewAsType(source, R.id.itemCartDelivery_tvMinOrderValueTitle, "field 'tvMinOrderValueTitle'", TextView.class);
    target.tvMinOrderValueInfo = Utils.findRequiredViewAsType(source, R.id.itemCartDelivery_tvMinOrderValueInfo, "field 'tvMinOrderValueInfo'", TextView.class);
    target.tvDeliveryFeeTitle = Utils.findRequiredViewAsType(source, R.id.itemCartDelivery_tvDeliveryFeeTitle, "field 'tvDeliveryFeeTitle'", TextView.class);
    target.tvDeliveryFeeInfo = Utils.findRequiredViewAsType(source, R.id.itemCartDelivery_tvDeliveryFeeInfo, "field 'tvDeliveryFeeInfo'", TextView.class);

    // One drawable is loaded per holder, and the holder shows it beside any title that needs a
    // checkmark.
    target.checkMark = ContextCompat.getDrawable(source.getContext(), R.mipmap.checkmark_dostawa_kwota);
  }

  @Override
  public void unbind() {
    CartDeliveryConditionsItem.DeliveryConditionsViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMinOrderValueTitle = null;
    target.tvMinOrderValueInfo = null;
    target.tvDeliveryFeeTitle = null;
    target.tvDeliveryFeeInfo = null;
  }
}

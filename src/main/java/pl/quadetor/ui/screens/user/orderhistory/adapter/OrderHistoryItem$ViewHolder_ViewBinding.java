/*
 * Fills the row holder's ten view fields from the item layout and nulls them all again on unbind.
 */
package pl.quadetor.ui.screens.user.orderhistory.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pl.quadetor.R;
import pl.quadetor.ui.views.StarsRatingBar;

public class OrderHistoryItem$ViewHolder_ViewBinding implements Unbinder {
  private OrderHistoryItem.ViewHolder target;

  /**
   * Each lookup is required: a missing id in the layout, or a view of another type, fails here
   * with the quoted field name in the message. Layout and field changes must therefore be made
   * together.
   */
  public OrderHistoryItem$ViewHolder_ViewBinding(OrderHistoryItem.ViewHolder target, View source) {
    this.target = target;

    target.ivRestaurantLogo = Utils.findRequiredViewAsType(source, R.id.itemOrder_ivRestaurantLogo, "field 'ivRestaurantLogo'", ImageView.class);
    target.tvRestaurantName = Utils.findRequiredViewAsType(source, R.id.itemOrder_tvRestaurantName, "field 'tvRestaurantName'", TextView.class);
    target.tvOrderAddress = Utils.findRequiredViewAsType(source, R.id.itemOrder_tvOrderAddress, "field 'tvOrderAddress'", TextView.class);
    target.tvOrderDate = Utils.findRequiredViewAsType(source, R.id.itemOrder_tvOrderDate, "field 'tvOrderDate'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.itemOrder_tvDescription, "field 'tvDescription'", TextView.class);
    target.tvValue = Utils.findRequiredViewAsType(source, R.id.itemOrder_tvValue, "field 'tvValue'", TextView.class);
    target.btnRateOrder = Utils.findRequiredViewAsType(source, R.id.itemOrder_btnRateOrder, "field 'btnRateOrder'", Button.class);
    target.btnOrderAgain = Utils.findRequiredViewAsType(source, R.id.itemOrder_btnOrderAgain, "field 'btnOrderAgain'", Button.class);
    // The rating bar comes from the overall-rate id, though bindRating sets it to the average of
    // three scores.
    target.starsRatingBar = Utils.findRequiredViewAsType(source, R.id.itemOrder_srOverallRate, "field 'starsRatingBar'", StarsRatingBar.class);
    target.tvRate = Utils.findRequiredViewAsType(source, R.id.itemOrder_tvRate, "field 'tvRate'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderHistoryItem.ViewHolder target = this.target;
    // Unbinding twice throws, since the first call clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled, so the holder drops its view references.
    target.ivRestaurantLogo = null;
    target.tvRestaurantName = null;
    target.tvOrderAddress = null;
    target.tvOrderDate = null;
    target.tvDescription = null;
    target.tvValue = null;
    target.btnRateOrder = null;
    target.btnOrderAgain = null;
    target.starsRatingBar = null;
    target.tvRate = null;
  }
}

/*
 * Binds OrderStatusActivity's view fields to views found in the given root, and routes the
 * register button's clicks to onRegisterClicked. Each lookup throws if its id is absent or the
 * view has the wrong type, so the layout must contain all of these views. unbind nulls every field
 * and detaches the listener, after which the binding cannot be used again.
 */
package pl.quadetor.ui.screens.orderstatus;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pl.quadetor.R;

public class OrderStatusActivity_ViewBinding implements Unbinder {
  private OrderStatusActivity target;

  /**
   * Kept so that unbind can detach the click listener; the activity has no field for this button.
   */
  private View registerButton;

  public OrderStatusActivity_ViewBinding(final OrderStatusActivity target, View source) {
    this.target = target;

    View view;
    target.rvCart = Utils.findRequiredViewAsType(source, R.id.activityOrderStatus_lvCart, "field 'rvCart'", RecyclerView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.activityOrderStatus_tvStatus, "field 'tvStatus'", TextView.class);
    target.ivRestaurantLogo = Utils.findRequiredViewAsType(source, R.id.activityOrderStatus_ivRestaurantLogo, "field 'ivRestaurantLogo'", ImageView.class);
    target.ivRestaurantBackground = Utils.findRequiredViewAsType(source, R.id.activityOrderStatus_ivRestaurantBackground, "field 'ivRestaurantBackground'", ImageView.class);
    target.tvRestaurantName = Utils.findRequiredViewAsType(source, R.id.activityOrderStatus_tvRestaurantName, "field 'tvRestaurantName'", TextView.class);
    target.tvRestaurantAddress = Utils.findRequiredViewAsType(source, R.id.activityOrderStatus_tvRestaurantAddress, "field 'tvRestaurantAddress'", TextView.class);
    target.tvDeliveryAddress = Utils.findRequiredViewAsType(source, R.id.activityOrderStatus_tvDeliveryAddress, "field 'tvDeliveryAddress'", TextView.class);
    target.tvOrderId = Utils.findRequiredViewAsType(source, R.id.activityOrderStatus_tvOrderId, "field 'tvOrderId'", TextView.class);
    // The untyped lookup is used for fields declared as plain View.
    target.vDiscountValueContainer = Utils.findRequiredView(source, R.id.activityOrderStatus_vDiscountValueContainer, "field 'vDiscountValueContainer'");
    target.tvDiscountValue = Utils.findRequiredViewAsType(source, R.id.activityOrderStatus_tvDiscountValue, "field 'tvDiscountValue'", TextView.class);
    target.tvCartValue = Utils.findRequiredViewAsType(source, R.id.activityOrderStatus_tvCartValue, "field 'tvCartValue'", TextView.class);
    target.tvCartDeliveryValue = Utils.findRequiredViewAsType(source, R.id.activityOrderStatus_tvCartDeliveryValue, "field 'tvCartDeliveryValue'", TextView.class);
    target.registerLayout = Utils.findRequiredView(source, R.id.activityOrderStatus_registerLayout, "field 'registerLayout'");
    // The description names the method, and it appears in the error if the button is missing.
    view = Utils.findRequiredView(source, R.id.activityOrderStatus_btnRegister, "method 'onRegisterClicked'");
    registerButton = view;
    // ButterKnife's debouncing listener drops repeated clicks that arrive in quick succession, so
    // one tap starts registration once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRegisterClicked();
      }
    });
  }

  @Override
  public void unbind() {
    OrderStatusActivity target = this.target;
    // A second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCart = null;
    target.tvStatus = null;
    target.ivRestaurantLogo = null;
    target.ivRestaurantBackground = null;
    target.tvRestaurantName = null;
    target.tvRestaurantAddress = null;
    target.tvDeliveryAddress = null;
    target.tvOrderId = null;
    target.vDiscountValueContainer = null;
    target.tvDiscountValue = null;
    target.tvCartValue = null;
    target.tvCartDeliveryValue = null;
    target.registerLayout = null;

    // Detaching the listener releases the anonymous class, which holds a reference to the
    // activity.
    registerButton.setOnClickListener(null);
    registerButton = null;
  }
}

/*
 * Fills the fragment's five view fields from its inflated layout and clears them again. Each view
 * is looked up by id and cast to its field's type, except the map container, which stays a plain
 * View. A missing view makes the lookup fail. unbind drops the target first, so a second call
 * throws, and then nulls every field so the fragment keeps no views.
 */
package pl.quadetor.ui.screens.restaurant.info;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.linearlistview.LinearListView;

import pl.quadetor.R;

public class RestaurantInfoFragment_ViewBinding implements Unbinder {
  private RestaurantInfoFragment target;

  public RestaurantInfoFragment_ViewBinding(RestaurantInfoFragment target, View source) {
    this.target = target;

    target.mRestaurantInformation = Utils.findRequiredViewAsType(source, R.id.conditions_order_description, "field 'mRestaurantInformation'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.activityRestaurantDetail_tvAddress, "field 'tvAddress'", TextView.class);
    target.mDeliveryHours = Utils.findRequiredViewAsType(source, R.id.restaurantDetail_delivery_hours, "field 'mDeliveryHours'", LinearListView.class);
    target.mTakeawayHours = Utils.findRequiredViewAsType(source, R.id.restaurantDetail_takeaway_hours, "field 'mTakeawayHours'", LinearListView.class);
    target.vMap = Utils.findRequiredView(source, R.id.location_map, "field 'vMap'");
  }

  @Override
  public void unbind() {
    RestaurantInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRestaurantInformation = null;
    target.tvAddress = null;
    target.mDeliveryHours = null;
    target.mTakeawayHours = null;
    target.vMap = null;
  }
}

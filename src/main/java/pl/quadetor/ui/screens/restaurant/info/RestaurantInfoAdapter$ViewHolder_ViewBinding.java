/*
 * Connects a schedule row's two text views to the ViewHolder fields and releases them later. The
 * constructor looks up both views by id in the given row view, and unbind clears those fields
 * again.
 */
package pl.quadetor.ui.screens.restaurant.info;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pl.quadetor.R;

public class RestaurantInfoAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RestaurantInfoAdapter.ViewHolder target;

  public RestaurantInfoAdapter$ViewHolder_ViewBinding(RestaurantInfoAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvDay = Utils.findRequiredViewAsType(source, R.id.itemSchedule_tvDay, "field 'tvDay'", TextView.class);
    target.tvDailySchedule = Utils.findRequiredViewAsType(source, R.id.itemSchedule_tvDailySchedule, "field 'tvDailySchedule'", TextView.class);
  }

  @Override
  public void unbind() {
    RestaurantInfoAdapter.ViewHolder target = this.target;
    // The target is cleared before the fields, so a second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDay = null;
    target.tvDailySchedule = null;
  }
}

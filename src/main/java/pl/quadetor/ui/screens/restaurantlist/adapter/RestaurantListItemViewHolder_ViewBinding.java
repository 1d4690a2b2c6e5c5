/*
 * Connects each view field of RestaurantListItemViewHolder to its view in the inflated row and
 * resolves three colors from the row's context. Each lookup fails if its id is missing, and the
 * typed lookups also fail when the view has another class. unbind nulls every view field and may
 * run only once.
 */
package pl.quadetor.ui.screens.restaurantlist.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pl.quadetor.R;
import pl.quadetor.ui.views.StarsRatingBar;

public class RestaurantListItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound; it becomes null once unbind has run, which is how a repeat call is
   * detected.
   */
  private RestaurantListItemViewHolder target;

  public RestaurantListItemViewHolder_ViewBinding(RestaurantListItemViewHolder target,
      View source) {
    this.target = target;

    // vDiscount and vDeliveryConditions are found as plain Views with no type check, since the
    // holder only toggles their visibility and alpha.
    target.vDiscount = Utils.findRequiredView(source, R.id.itemRestaurant_vDiscount, "field 'vDiscount'");
    target.tvDiscount = Utils.findRequiredViewAsType(source, R.id.itemRestaurant_tvDiscount, "field 'tvDiscount'", TextView.class);
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.itemRestaurant_ivLogo, "field 'ivLogo'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.itemRestaurant_tvName, "field 'tvName'", TextView.class);
    // The layout must declare this id as a StarsRatingBar.
    target.vRating = Utils.findRequiredViewAsType(source, R.id.itemRestaurant_vRating, "field 'vRating'", StarsRatingBar.class);
    target.tvRating = Utils.findRequiredViewAsType(source, R.id.itemRestaurant_tvRating, "field 'tvRating'", TextView.class);
    target.vDeliveryConditions = Utils.findRequiredView(source, R.id.itemRestaurant_vDeliveryConditions, "field 'vDeliveryConditions'");
    // Field and id names differ here: tvOrderFromPrice is bound to the min-order-value id,
    // tvDeliveryPrice to the delivery-fee id and ivBlikDeliveryPrice to the BLIK fee id.
    target.tvOrderFromPrice = Utils.findRequiredViewAsType(source, R.id.itemRestaurant_tvMinOrderValue, "field 'tvOrderFromPrice'", TextView.class);
    target.tvDeliveryPrice = Utils.findRequiredViewAsType(source, R.id.itemRestaurant_tvDeliveryFee, "field 'tvDeliveryPrice'", TextView.class);
    target.ivBlikDeliveryPrice = Utils.findRequiredViewAsType(source, R.id.itemRestaurant_ivBlikDeliveryFee, "field 'ivBlikDeliveryPrice'", ImageView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.itemRestaurant_tvDistance, "field 'tvDistance'", TextView.class);
    target.tvFoodTypes = Utils.findRequiredViewAsType(source, R.id.itemRestaurant_tvFoodTypes, "field 'tvFoodTypes'", TextView.class);
    target.ivColaDay = Utils.findRequiredViewAsType(source, R.id.itemRestaurant_ivColaDay, "field 'ivColaDay'", ImageView.class);
    target.ivExpressDelivery30 = Utils.findRequiredViewAsType(source, R.id.itemRestaurant_ivExpressDelivery30, "field 'ivExpressDelivery30'", ImageView.class);
    target.ivExpressDelivery45 = Utils.findRequiredViewAsType(source, R.id.itemRestaurant_ivExpressDelivery45, "field 'ivExpressDelivery45'", ImageView.class);
    target.ivNewBadge = Utils.findRequiredViewAsType(source, R.id.itemRestaurant_ivNewBadge, "field 'ivNewBadge'", ImageView.class);
    // The layout must declare itemRestaurant_ivCloseBadge as a TextView.
    target.ivCloseBadge = Utils.findRequiredViewAsType(source, R.id.itemRestaurant_ivCloseBadge, "field 'ivCloseBadge'", TextView.class);

    // Colors are resolved once here and stored as ints, so binding a row picks among them without
    // resource lookups.
    Context context = source.getContext();
    target.black = ContextCompat.getColor(context, R.color.color_text);
    target.green = ContextCompat.getColor(context, R.color.color_green_light);
    target.gray = ContextCompat.getColor(context, R.color.color_text_gray);
  }

  @Override
  public void unbind() {
    RestaurantListItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so any later call hits the check above.
    this.target = null;

    // Only view fields are nulled; black, green and gray stay set.
    target.vDiscount = null;
    target.tvDiscount = null;
    target.ivLogo = null;
    target.tvName = null;
    target.vRating = null;
    target.tvRating = null;
    target.vDeliveryConditions = null;
    target.tvOrderFromPrice = null;
    target.tvDeliveryPrice = null;
    target.ivBlikDeliveryPrice = null;
    target.tvDistance = null;
    target.tvFoodTypes = null;
    target.ivColaDay = null;
    target.ivExpressDelivery30 = null;
    target.ivExpressDelivery45 = null;
    target.ivNewBadge = null;
    target.ivCloseBadge = null;
  }
}

/*
 * Looks up the flipper and image view by id in the inflated row and assigns them to the holder's
 * fields, failing if either is missing or of another class. unbind clears both fields and throws
 * if it is called a second time.
 */
package pl.quadetor.ui.screens.restaurantlist.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pl.quadetor.R;

public class PromoboxListItemViewHolder_ViewBinding implements Unbinder {
  private PromoboxListItemViewHolder target;

  public PromoboxListItemViewHolder_ViewBinding(PromoboxListItemViewHolder target, View source) {
    this.target = target;

    target.vfPromobox = Utils.findRequiredViewAsType(source, R.id.itemPromoboxes_vfPromobox, "field 'vfPromobox'", ViewFlipper.class);
    target.ivPromobox = Utils.findRequiredViewAsType(source, R.id.itemPromoboxes_ivPromobox, "field 'ivPromobox'", ImageView.class);
  }

  @Override
  public void unbind() {
    PromoboxListItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so any later call hits the check above.
    this.target = null;

    target.vfPromobox = null;
    target.ivPromobox = null;
  }
}

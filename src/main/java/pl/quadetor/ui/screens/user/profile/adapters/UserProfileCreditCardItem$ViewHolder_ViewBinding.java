/*
 * Fills the credit card row holder with its name text, delete button and logo image, found by id
 * in the inflated row view, and nulls the three fields on unbind. A missing id or a view of
 * another type makes the lookup fail while the row is being created.
 */
package pl.quadetor.ui.screens.user.profile.adapters;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pl.quadetor.R;

public class UserProfileCreditCardItem$ViewHolder_ViewBinding implements Unbinder {
  private UserProfileCreditCardItem.ViewHolder target;

  public UserProfileCreditCardItem$ViewHolder_ViewBinding(UserProfileCreditCardItem.ViewHolder target,
      View source) {
    this.target = target;

    target.tvCreditCardName = Utils.findRequiredViewAsType(source, R.id.itemUserProfile_tvCredidCardName, "field 'tvCreditCardName'", TextView.class);
    target.ibDeleteButton = Utils.findRequiredViewAsType(source, R.id.itemUserProfile_ibDeleteButton, "field 'ibDeleteButton'", ImageButton.class);
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.itemUserProfile_ivCreditCardLogo, "field 'ivLogo'", ImageView.class);
  }

  @Override
  public void unbind() {
    UserProfileCreditCardItem.ViewHolder target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCreditCardName = null;
    target.ibDeleteButton = null;
    target.ivLogo = null;
  }
}

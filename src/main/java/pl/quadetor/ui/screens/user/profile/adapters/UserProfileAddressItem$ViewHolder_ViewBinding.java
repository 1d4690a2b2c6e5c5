/*
 * Copies the address row's text view and delete button from an inflated row view into the holder's
 * fields, and clears them again on unbind. Each lookup fails if its id is missing or names a view
 * of another type.
 */
package pl.quadetor.ui.screens.user.profile.adapters;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pl.quadetor.R;

public class UserProfileAddressItem$ViewHolder_ViewBinding implements Unbinder {
  private UserProfileAddressItem.ViewHolder target;

  public UserProfileAddressItem$ViewHolder_ViewBinding(UserProfileAddressItem.ViewHolder target,
      View source) {
    this.target = target;

    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.itemUserProfile_tvAddressText, "field 'tvAddress'", TextView.class);
    target.ibDeleteButton = Utils.findRequiredViewAsType(source, R.id.itemUserProfileAddress_ibDeleteButton, "field 'ibDeleteButton'", ImageButton.class);
  }

  @Override
  public void unbind() {
    UserProfileAddressItem.ViewHolder target = this.target;
    // Unbind may run once per binding; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAddress = null;
    target.ibDeleteButton = null;
  }
}

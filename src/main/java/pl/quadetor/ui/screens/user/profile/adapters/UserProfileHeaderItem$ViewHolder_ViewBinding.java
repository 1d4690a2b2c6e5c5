/*
 * Finds the header row's title text view in the inflated row view, stores it on the holder and
 * clears it on unbind; the lookup fails on a missing id or a view that is not a TextView.
 */
package pl.quadetor.ui.screens.user.profile.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pl.quadetor.R;

public class UserProfileHeaderItem$ViewHolder_ViewBinding implements Unbinder {
  private UserProfileHeaderItem.ViewHolder target;

  public UserProfileHeaderItem$ViewHolder_ViewBinding(UserProfileHeaderItem.ViewHolder target,
      View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.itemUserProfileTitle_tvName, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    UserProfileHeaderItem.ViewHolder target = this.target;
    // Only one unbind per binding is allowed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
  }
}

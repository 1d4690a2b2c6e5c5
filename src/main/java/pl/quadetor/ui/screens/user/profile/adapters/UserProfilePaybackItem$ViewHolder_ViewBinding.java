/*
 * Looks up the line3 text view and lastNameEv image button in the row view and stores them on the
 * payback holder, clearing both on unbind. Either lookup fails if its id is absent or holds a
 * different view type.
 */
package pl.quadetor.ui.screens.user.profile.adapters;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pl.quadetor.R;

public class UserProfilePaybackItem$ViewHolder_ViewBinding implements Unbinder {
  private UserProfilePaybackItem$ViewHolder target;

  public UserProfilePaybackItem$ViewHolder_ViewBinding(UserProfilePaybackItem$ViewHolder target,
      View source) {
    this.target = target;

    target.tvPayback = Utils.findRequiredViewAsType(source, R.id.line3, "field 'tvPayback'", TextView.class);
    target.ibDeleteButton = Utils.findRequiredViewAsType(source, R.id.lastNameEv, "field 'ibDeleteButton'", ImageButton.class);
  }

  @Override
  public void unbind() {
    UserProfilePaybackItem$ViewHolder target = this.target;
    // Calling unbind twice throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPayback = null;
    target.ibDeleteButton = null;
  }
}

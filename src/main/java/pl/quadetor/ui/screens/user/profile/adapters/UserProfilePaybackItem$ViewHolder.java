package pl.quadetor.ui.screens.user.profile.adapters;

import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;

import pl.quadetor.R;

/**
 * Its two fields are assigned only through the matching ViewBinding class.
 */
class UserProfilePaybackItem$ViewHolder extends eu.davidea.viewholders.FlexibleViewHolder {
  @BindView(R.id.line3)
  TextView tvPayback;

  @BindView(R.id.lastNameEv)
  ImageButton ibDeleteButton;

  protected UserProfilePaybackItem$ViewHolder() {
    super(null, null);
  }
}

/*
 * Holds the payback row's text view and image button, which ButterKnife fills from the line3 and
 * lastNameEv ids when the holder is built; the generated binding class does the lookups.
 */
package pl.quadetor.ui.screens.user.profile.adapters;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import pl.quadetor.R;

class UserProfilePaybackItem$ViewHolder extends eu.davidea.viewholders.FlexibleViewHolder {
  @BindView(R.id.line3)
  TextView tvPayback;

  @BindView(R.id.lastNameEv)
  ImageButton ibDeleteButton;

  UserProfilePaybackItem$ViewHolder(View view, FlexibleAdapter adapter) {
    super(view, adapter, false);
    ButterKnife.bind(this, view);
  }
}

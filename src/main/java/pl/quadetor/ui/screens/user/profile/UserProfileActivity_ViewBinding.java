/*
 * Binds the profile activity's view fields by resource id and wires clicks on the personal-data
 * container to onUserDataChangeClicked; unbind undoes both. ButterKnife's required lookups throw
 * when a view is missing or has the wrong type, and the quoted description names the field in the
 * error. The container is looked up once and cast to LinearLayout, so the same View instance
 * serves as the field and carries the click listener.
 */
package pl.quadetor.ui.screens.user.profile;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pl.quadetor.R;

public class UserProfileActivity_ViewBinding implements Unbinder {
    private UserProfileActivity target;

  /**
   * Kept so unbind can remove the click listener from the same view.
   */
  private View viewPersonalDataContainer;

  public UserProfileActivity_ViewBinding(final UserProfileActivity target, View source) {
    this.target = target;

    View view;
      target.vsUserInfo = Utils.findRequiredViewAsType(source,
              R.id.activityCheckout_vsUserInfo, "field 'vsUserInfo'", ViewSwitcher.class);
      target.tvUserName = Utils.findRequiredViewAsType(source,
              R.id.activityCheckout_tvUserName, "field 'tvUserName'", TextView.class);
      target.tvUserPhone = Utils.findRequiredViewAsType(source,
              R.id.activityCheckout_tvUserPhone, "field 'tvUserPhone'", TextView.class);
      target.tvUserEmail = Utils.findRequiredViewAsType(source,
              R.id.activityCheckout_tvUserEmail, "field 'tvUserEmail'", TextView.class);
      target.btnUserInfoAdd = Utils.findRequiredViewAsType(source,
              R.id.activityCheckout_btnUserAdd, "field 'btnUserInfoAdd'", Button.class);
      // The description names both the field and the method because this one view serves both.
      view = Utils.findRequiredView(source, R.id.activityCheckout_vPersonalDataContainer,
              "field 'llPersonalDataContainer' and method 'onUserDataChangeClicked'");
      target.llPersonalDataContainer = Utils.castView(view, R.id.activityCheckout_vPersonalDataContainer,
              "field 'llPersonalDataContainer'", LinearLayout.class);
      viewPersonalDataContainer = view;
      // The debouncing listener discards clicks that arrive in quick succession, so a double tap
      // does not open the data screen twice.
      view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
              target.onUserDataChangeClicked();
          }
      });
      target.rvCreditCards = Utils.findRequiredViewAsType(source,
              R.id.activityUserArea_rvCreditCards, "field 'rvCreditCards'", RecyclerView.class);
  }

    @Override
    public void unbind() {
        UserProfileActivity target = this.target;
        // A second unbind throws, because target was cleared by the first.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields so that a repeated call is detected by the check above.
        this.target = null;

        target.vsUserInfo = null;
        target.tvUserName = null;
        target.tvUserPhone = null;
        target.tvUserEmail = null;
        target.btnUserInfoAdd = null;
        target.llPersonalDataContainer = null;
        target.rvCreditCards = null;

        // Removing the listener stops the container from keeping a reference to the activity
        // through the anonymous class.
        viewPersonalDataContainer.setOnClickListener(null);
        viewPersonalDataContainer = null;
    }
}

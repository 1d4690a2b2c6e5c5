/*
 * Wires ChangePasswordActivity to its layout. The constructor looks up each required view by id
 * into the activity's fields and attaches the send button's click handler. unbind reverses all of
 * it. The constructor must run before any field is used, and unbind may run only once.
 */
package pl.quadetor.ui.screens.user.changepassword;

import android.view.View;
import android.widget.ScrollView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import pl.quadetor.R;

public class ChangePasswordActivity_ViewBinding implements Unbinder {
  private ChangePasswordActivity target;

  /**
   * Kept so unbind can later detach the click listener from the same button.
   */
  private View btnSendView;

  public ChangePasswordActivity_ViewBinding(final ChangePasswordActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type, so a layout mismatch
    // shows up at bind time.
    target.vToolbar = Utils.findRequiredViewAsType(source, R.id.vToolbar, "field 'vToolbar'", Toolbar.class);
    target.vScroll = Utils.findRequiredViewAsType(source, R.id.activityChangePassword_vScrollView, "field 'vScroll'", ScrollView.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.activityChangePassword_etPassword, "field 'etPassword'", TextInputEditText.class);
    target.tilPassword = Utils.findRequiredViewAsType(source, R.id.activityChangePassword_tilPassword, "field 'tilPassword'", TextInputLayout.class);
    target.etPasswordRepeat = Utils.findRequiredViewAsType(source, R.id.activityChangePassword_etPasswordRepeat, "field 'etPasswordRepeat'", TextInputEditText.class);
    target.tilPasswordRepeat = Utils.findRequiredViewAsType(source, R.id.activityChangePassword_tilPasswordRepeat, "field 'tilPasswordRepeat'", TextInputLayout.class);
    // The description string names the bound method in the error thrown when the button is absent.
    view = Utils.findRequiredView(source, R.id.activityChangePassword_btnSend, "method 'onClick'");
    btnSendView = view;
    // DebouncingOnClickListener drops a click arriving right after another, so a double tap
    // submits once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    ChangePasswordActivity target = this.target;
    // target is nulled before the fields are cleared, so a second unbind throws instead of
    // touching a released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vToolbar = null;
    target.vScroll = null;
    target.etPassword = null;
    target.tilPassword = null;
    target.etPasswordRepeat = null;
    target.tilPasswordRepeat = null;

    // Detaching the listener drops the button's hold on the anonymous class and, through it, on
    // the activity.
    btnSendView.setOnClickListener(null);
    btnSendView = null;
  }
}

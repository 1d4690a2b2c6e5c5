/*
 * Binds the eight form views of the personal-data screen by id and attaches a debounced click
 * listener on the Done button that calls onDoneClicked; unbind nulls the fields and removes that
 * listener. The Done button has no field on the activity. Only this binding keeps it, in
 * viewBtnDone, so the listener can be detached later. Missing or mistyped views make the required
 * lookups throw, with the quoted description in the error.
 */
package pl.quadetor.ui.screens.user.profile;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;

import pl.quadetor.R;

public class UserProfileUserDataActivity_ViewBinding implements Unbinder {
    private UserProfileUserDataActivity target;

  private View viewBtnDone;

  public UserProfileUserDataActivity_ViewBinding(final UserProfileUserDataActivity target, View source) {
    this.target = target;

    View view;
      target.tilFirstName = Utils.findRequiredViewAsType(source,
              R.id.activityUserData_tilFirstName, "field 'tilFirstName'", TextInputLayout.class);
      target.etFirstName = Utils.findRequiredViewAsType(source,
              R.id.activityUserData_etFirstName, "field 'etFirstName'", EditText.class);
      target.tilEmail = Utils.findRequiredViewAsType(source,
              R.id.activityUserData_tilEmail, "field 'tilEmail'", TextInputLayout.class);
      target.etEmail = Utils.findRequiredViewAsType(source,
              R.id.activityUserData_etEmail, "field 'etEmail'", EditText.class);
      target.tilLastName = Utils.findRequiredViewAsType(source,
              R.id.activityUserData_tilLastName, "field 'tilLastName'", TextInputLayout.class);
      target.etLastName = Utils.findRequiredViewAsType(source,
              R.id.activityUserData_etLastName, "field 'etLastName'", EditText.class);
      target.tilPhone = Utils.findRequiredViewAsType(source,
              R.id.activityUserData_tilPhone, "field 'tilPhone'", TextInputLayout.class);
      target.etPhone = Utils.findRequiredViewAsType(source,
              R.id.activityUserData_etPhone, "field 'etPhone'", EditText.class);
      // The description names only the method because no activity field holds this button.
      view = Utils.findRequiredView(source, R.id.activityUserData_btnDone, "method 'onDoneClicked'");
      viewBtnDone = view;
      // Quick repeated taps are filtered out, so a double tap does not submit saveUser twice.
      view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
              target.onDoneClicked();
          }
      });
  }

    @Override
    public void unbind() {
        UserProfileUserDataActivity target = this.target;
        // A second unbind throws, because the first one already set target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tilFirstName = null;
        target.etFirstName = null;
        target.tilEmail = null;
        target.etEmail = null;
        target.tilLastName = null;
        target.etLastName = null;
        target.tilPhone = null;
        target.etPhone = null;

        // Detaching the listener drops the button's reference to the activity held by the
        // anonymous class.
        viewBtnDone.setOnClickListener(null);
        viewBtnDone = null;
    }
}

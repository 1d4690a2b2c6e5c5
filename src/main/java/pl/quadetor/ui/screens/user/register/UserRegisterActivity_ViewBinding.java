/*
 * Connects the registration activity to its layout. The constructor finds each view by id, casts
 * it to the field's declared type and stores it on the activity, then routes sign-in button clicks
 * to onSignInClicked. unbind reverses this by clearing those fields and the button listener, and
 * it may run once per binding. After unbind the activity's view fields are null, so nothing may
 * use them from then on.
 */
package pl.quadetor.ui.screens.user.register;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ScrollView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import pl.quadetor.R;

public class UserRegisterActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity until unbind. It is set to null there, which is how a second unbind call
     * is detected.
     */
    private UserRegisterActivity target;

    /**
     * Kept only so unbind can detach the click listener from the button.
     */
    private View viewSignIn;

    public UserRegisterActivity_ViewBinding(final UserRegisterActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup fails at bind time if the id is missing or the view has another type; the
        // quoted text names the field in that error.
        target.vToolbar = Utils.findRequiredViewAsType(source, R.id.vToolbar, "field 'vToolbar'", Toolbar.class);
        target.vScroll = Utils.findRequiredViewAsType(source, R.id.activityUserRegister_vScrollView, "field 'vScroll'", ScrollView.class);
        target.tilFirstName = Utils.findRequiredViewAsType(source, R.id.activityUserRegister_tilFirstName, "field 'tilFirstName'", TextInputLayout.class);
        target.etFirstName = Utils.findRequiredViewAsType(source, R.id.activityUserRegister_etFirstName, "field 'etFirstName'", TextInputEditText.class);
        target.tilLastName = Utils.findRequiredViewAsType(source, R.id.activityUserRegister_tilLastName, "field 'tilLastName'", TextInputLayout.class);
        target.etLastName = Utils.findRequiredViewAsType(source, R.id.activityUserRegister_etLastName, "field 'etLastName'", TextInputEditText.class);
        target.tilPhone = Utils.findRequiredViewAsType(source, R.id.activityUserRegister_tilPhone, "field 'tilPhone'", TextInputLayout.class);
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.activityUserRegister_etPhone, "field 'etPhone'", TextInputEditText.class);
        target.tilEmail = Utils.findRequiredViewAsType(source, R.id.activityUserRegister_tilEmail, "field 'tilEmail'", TextInputLayout.class);
        target.etEmail = Utils.findRequiredViewAsType(source, R.id.activityUserRegister_etEmail, "field 'etEmail'", TextInputEditText.class);
        target.tilPassword = Utils.findRequiredViewAsType(source, R.id.activityUserRegister_tilPassword, "field 'tilPassword'", TextInputLayout.class);
        target.etPassword = Utils.findRequiredViewAsType(source, R.id.activityUserRegister_etPassword, "field 'etPassword'", TextInputEditText.class);
        target.tilRepeatPassword = Utils.findRequiredViewAsType(source, R.id.activityUserRegister_tilRepeatPassword, "field 'tilRepeatPassword'", TextInputLayout.class);
        target.etRepeatPassword = Utils.findRequiredViewAsType(source, R.id.activityUserRegister_etRepeatPassword, "field 'etRepeatPassword'", TextInputEditText.class);
        target.cbCheckAll = Utils.findRequiredViewAsType(source, R.id.activityUserRegister_checkAll, "field 'cbCheckAll'", CheckBox.class);
        target.cbTerms = Utils.findRequiredViewAsType(source, R.id.activityUserRegister_cbTerms, "field 'cbTerms'", CheckBox.class);
        target.cbMarketing = Utils.findRequiredViewAsType(source, R.id.activityUserRegister_cbMarketing, "field 'cbMarketing'", CheckBox.class);
        // The button is not stored on the activity, only its click is bound, so the description
        // names the method instead of a field.
        view = Utils.findRequiredView(source, R.id.activityUserRegister_btnSignIn, "method 'onSignInClicked'");
        viewSignIn = view;
        // The debouncing listener drops clicks that come in quick succession, so a fast double tap
        // calls onSignInClicked, and therefore register, once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSignInClicked();
            }
        });
    }

    @Override
    public void unbind() {
        UserRegisterActivity target = this.target;
        // A second unbind throws instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so the binding no longer refers to the activity.
        this.target = null;

        target.vToolbar = null;
        target.vScroll = null;
        target.tilFirstName = null;
        target.etFirstName = null;
        target.tilLastName = null;
        target.etLastName = null;
        target.tilPhone = null;
        target.etPhone = null;
        target.tilEmail = null;
        target.etEmail = null;
        target.tilPassword = null;
        target.etPassword = null;
        target.tilRepeatPassword = null;
        target.etRepeatPassword = null;
        target.cbCheckAll = null;
        target.cbTerms = null;
        target.cbMarketing = null;

        // With the listener removed, a late click cannot reach an activity whose fields are now
        // null.
        viewSignIn.setOnClickListener(null);
        viewSignIn = null;
    }
}

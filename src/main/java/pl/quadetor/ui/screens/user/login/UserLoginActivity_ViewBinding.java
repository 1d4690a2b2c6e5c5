/*
 * Fills UserLoginActivity's four input fields from a root view and wires the log-in,
 * reset-password and register buttons to onLogInClicked, onResetPasswordClick and onClick. Each
 * button gets a debouncing listener. Every lookup is required, so a missing id or a wrong view
 * type throws during construction. The buttons have no fields on the activity. Each one is kept in
 * a private field here only so that unbind can remove its listener. unbind nulls the activity's
 * fields and detaches all three listeners. It can run once only; a second call throws
 * IllegalStateException.
 */
package pl.quadetor.ui.screens.user.login;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import pl.quadetor.R;

public class UserLoginActivity_ViewBinding implements Unbinder {
    private UserLoginActivity target;

    private View loginButton;

    private View resetPasswordButton;

    private View registerButton;

    public UserLoginActivity_ViewBinding(final UserLoginActivity target, View view) {
        this.target = target;
        target.tilEmail = Utils.findRequiredViewAsType(view, R.id.activityUserLogin_tilEmail, "field 'tilEmail'", TextInputLayout.class);
        target.etEmail = Utils.findRequiredViewAsType(view, R.id.activityUserLogin_etEmail, "field 'etEmail'", TextInputEditText.class);
        target.tilPassword = Utils.findRequiredViewAsType(view, R.id.activityUserLogin_tilPassword, "field 'tilPassword'", TextInputLayout.class);
        target.etPassword = Utils.findRequiredViewAsType(view, R.id.activityUserLogin_etPassword, "field 'etPassword'", TextInputEditText.class);
        // This description names only the method, because no activity field holds this button.
        View view2 = Utils.findRequiredView(view, R.id.activityUserLogin_btnLogIn, "method 'onLogInClicked'");
        loginButton = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLogInClicked();
            }
        });
        // Reusing view2 is harmless because the previous button already keeps its own listener and
        // is stored in loginButton.
        view2 = Utils.findRequiredView(view, R.id.activityUserLogin_btnResetPassword, "method 'onResetPasswordClick'");
        resetPasswordButton = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onResetPasswordClick();
            }
        });
        view2 = Utils.findRequiredView(view, R.id.activityUserLogin_btnRegister, "method 'onClick'");
        registerButton = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind() {
        UserLoginActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first so a second unbind is rejected by the check above.
        this.target = null;

        target.tilEmail = null;
        target.etEmail = null;
        target.tilPassword = null;
        target.etPassword = null;

        // Removing the listeners drops their captured reference to the activity.
        loginButton.setOnClickListener(null);
        loginButton = null;
        resetPasswordButton.setOnClickListener(null);
        resetPasswordButton = null;
        registerButton.setOnClickListener(null);
        registerButton = null;
    }
}

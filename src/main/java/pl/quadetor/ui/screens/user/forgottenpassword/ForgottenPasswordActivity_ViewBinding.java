/*
 * Connects ForgottenPasswordActivity's annotated fields to views inside a given root view, and
 * sends taps on the send button to onResetPasswordClick through a debouncing listener. Every
 * lookup is required, so a missing id or a view of the wrong type throws, and the quoted
 * description names the field involved. unbind clears the fields and the listener and can run only
 * once; a second call finds target null and throws IllegalStateException.
 */
package pl.quadetor.ui.screens.user.forgottenpassword;

import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import pl.quadetor.R;

public class ForgottenPasswordActivity_ViewBinding implements Unbinder {
    private ForgottenPasswordActivity target;

    /**
     * Kept only so that unbind can detach the click listener from the send button.
     */
    private View resetButton;

    public ForgottenPasswordActivity_ViewBinding(final ForgottenPasswordActivity target, View view) {
        this.target = target;
        target.vToolbar = Utils.findRequiredViewAsType(view, R.id.vToolbar, "field 'vToolbar'", Toolbar.class);
        target.etEmail = Utils.findRequiredViewAsType(view, R.id.activityForgotPassword_etEmail, "field 'etEmail'", TextInputEditText.class);
        target.tilEmail = Utils.findRequiredViewAsType(view, R.id.activityForgotPassword_tilEmail, "field 'tilEmail'", TextInputLayout.class);
        // The button is looked up once as a plain View, then cast for the field and reused for the
        // listener, so the description names both uses.
        View view2 = Utils.findRequiredView(view, R.id.activityForgotPassword_btnSend, "field 'btnReset' and method 'onResetPasswordClick'");
        target.btnReset = Utils.castView(view2, R.id.activityForgotPassword_btnSend, "field 'btnReset'", Button.class);
        resetButton = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onResetPasswordClick();
            }
        });
        target.vScrollView = Utils.findRequiredViewAsType(view, R.id.activityForgotPassword_vScrollView, "field 'vScrollView'", ScrollView.class);
    }

    @Override
    public void unbind() {
        ForgottenPasswordActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before anything else so that a repeated unbind hits the guard above.
        this.target = null;

        target.vToolbar = null;
        target.etEmail = null;
        target.tilEmail = null;
        target.btnReset = null;
        target.vScrollView = null;

        resetButton.setOnClickListener(null);
        resetButton = null;
    }
}

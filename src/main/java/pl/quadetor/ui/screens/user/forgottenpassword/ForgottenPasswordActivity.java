/*
 * Lets a user request a password reset by email. Tapping send reads the trimmed email text and
 * passes it to the presenter. The presenter then calls back either showInvalidEmailError, or
 * showResetDoneDialog once the request succeeds. Typing in the email field clears a shown error.
 * Both navigateUp and the dialog's OK button close the screen. The @BindView fields are filled in,
 * and the send click is wired up, by ForgottenPasswordActivity_ViewBinding.
 */
package pl.quadetor.ui.screens.user.forgottenpassword;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ScrollView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import pl.quadetor.R;
import pl.quadetor.injection.AppComponent;
import pl.quadetor.ui.screens.base.BaseActivity;
import pl.quadetor.ui.views.TextChangeWatcher;
import pl.quadetor.ui.views.ToolbarHelper;

public class ForgottenPasswordActivity extends BaseActivity<ForgottenPasswordPresenter> implements ForgottenPasswordView {

    @BindView(R.id.vToolbar)
    Toolbar vToolbar;
    @BindView(R.id.activityForgotPassword_etEmail)
    TextInputEditText etEmail;
    @BindView(R.id.activityForgotPassword_tilEmail)
    TextInputLayout tilEmail;
    @BindView(R.id.activityForgotPassword_btnSend)
    Button btnReset;
    @BindView(R.id.activityForgotPassword_vScrollView)
    ScrollView vScrollView;

    @Override
    protected Integer getLayoutResId() {
        return R.layout.activity_forgot_password;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ToolbarHelper.ToolbarBuilder toolbar = ToolbarHelper.builderFor(this, R.id.vToolbar);
        toolbar.withTitleRes(R.string.activityForgotPassword_title);
        toolbar.withBackButton(R.drawable.ic_close);

        // Any edit wipes the message set by showInvalidEmailError, so the error disappears as soon
        // as the user starts correcting the address.
        etEmail.addTextChangedListener(new TextChangeWatcher(s -> tilEmail.setError(null)));
    }

    @OnClick(R.id.activityForgotPassword_btnSend)
    public void onResetPasswordClick() {
        // Trimming stops spaces at either end of the address from making validation fail.
        String email = etEmail.getText().toString().trim();
        presenter.resetPassword(email);
    }

    /**
     * Starts the screen with a plain intent and no extras, so onCreate has nothing to read from
     * it.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, ForgottenPasswordActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected ForgottenPasswordPresenter createPresenter(Bundle savedInstanceState, AppComponent component) throws IllegalArgumentException {
        // This activity is passed in as the presenter's view, so the presenter's callbacks land in
        // the methods below.
        return new ForgottenPasswordPresenterImpl(this, component);
    }

    @Override
    public void showInvalidEmailError() {
        tilEmail.setError(getString(R.string.activityForgotPassword_errorInvalidEmail));
    }

    @Override
    public void navigateUp() {
        finish();
    }

    @Override
    public void showResetDoneDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(R.string.activityForgotPassword_dialogDone);
        // OK closes the screen, so a finished reset returns the user to the screen that opened
        // this one.
        builder.setPositiveButton(R.string.ok, (dialog, which) -> finish());
        AlertDialog dialog = builder.create();
        dialog.show();
    }

}

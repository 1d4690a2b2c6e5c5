/*
 * Login screen with email and password fields. Tapping log in asks the presenter to log in. The
 * presenter reads the trimmed values back through getEmail and getPassword, then calls the error,
 * focus, success or failure methods here. Two other buttons open the registration and
 * password-reset screens. Editing a field clears and disables that field's error. A successful
 * login shows a toast and finishes. A RESULT_OK coming back from registration also finishes this
 * screen, so the user does not return to the login form.
 */
package pl.quadetor.ui.screens.user.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import pl.quadetor.R;
import pl.quadetor.injection.AppComponent;
import pl.quadetor.shared.InputValidator;
import pl.quadetor.ui.screens.base.BaseActivity;
import pl.quadetor.ui.screens.user.forgottenpassword.ForgottenPasswordActivity;
import pl.quadetor.ui.screens.user.register.UserRegisterActivity;
import pl.quadetor.ui.views.TextChangeWatcher;
import pl.quadetor.ui.views.ToolbarHelper;
import pl.quadetor.utils.UiHelper;
import pl.quadetor.utils.ValidationErrorPresenter;

public class UserLoginActivity extends BaseActivity<UserLoginPresenter> implements UserLoginView {

    @BindView(R.id.activityUserLogin_tilEmail)
    TextInputLayout tilEmail;

    @BindView(R.id.activityUserLogin_etEmail)
    TextInputEditText etEmail;

    @BindView(R.id.activityUserLogin_tilPassword)
    TextInputLayout tilPassword;

    @BindView(R.id.activityUserLogin_etPassword)
    TextInputEditText etPassword;

    @Override
    protected Integer getLayoutResId() {
        return R.layout.activity_user_login;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ToolbarHelper.ToolbarBuilder toolbar = ToolbarHelper.builderFor(this, R.id.vToolbar);
        toolbar.withTitleRes(R.string.activityUserLogin_title);
        toolbar.withBackButton(R.drawable.ic_close);

        setupErrorClearing();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results carrying the registration request code are handled; any other request code
        // or result is ignored.
        if (requestCode == UserRegisterActivity.requestCode) {
            if (resultCode == RESULT_OK) {
                finish();
            }
        }
    }

    private void setupErrorClearing() {
        addErrorClearing(etEmail, tilEmail);
        addErrorClearing(etPassword, tilPassword);
    }

    /**
     * Besides clearing the text, setErrorEnabled(false) hides the layout's error area, so the
     * field returns to its normal size once the user types.
     */
    private void addErrorClearing(TextInputEditText editText, TextInputLayout tilLayout) {
        editText.addTextChangedListener(
                new TextChangeWatcher(s -> {
                    tilLayout.setError(null);
                    tilLayout.setErrorEnabled(false);
                })
        );
    }

    /**
     * Plain intent with no extras; the screen needs no input to start.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, UserLoginActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected UserLoginPresenter createPresenter(Bundle savedInstanceState, AppComponent component) throws IllegalArgumentException {
        return new UserLoginPresenterImpl(this, component);
    }

    @Override
    public void navigateUp() {
        // Goes through back handling rather than calling finish directly, so the activity's normal
        // back behaviour applies to the toolbar close button.
        onBackPressed();
    }

    @OnClick(R.id.activityUserLogin_btnRegister)
    public void onClick() {
        UserRegisterActivity.start(this);
    }

    @OnClick(R.id.activityUserLogin_btnResetPassword)
    public void onResetPasswordClick() {
        ForgottenPasswordActivity.start(this);
    }

    @Override
    public String getEmail() {
        // Trimmed on every read; the presenter calls this both for validation and again when it
        // sends the login.
        return etEmail.getText().toString().trim();
    }

    @Override
    public void showLoginError() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getString(R.string.activityUserLogin_errorHintWrongLoginOrPassword));
        // A null listener means OK only dismisses the dialog and the user stays on the form.
        builder.setPositiveButton(R.string.ok, null);
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    @OnClick(R.id.activityUserLogin_btnLogIn)
    public void onLogInClicked() {
        presenter.logIn();
    }

    @Override
    public void onLoginSuccess() {
        UiHelper.getInstance().showLoggedInToast(this);
        finish();
    }

    @Override
    public void focusPassword() {
        etPassword.requestFocus();
    }

    @Override
    public void showPasswordError(InputValidator.Result result) {
        // The ValidationErrorPresenter turns the validator result into the message shown on the
        // password layout.
        ValidationErrorPresenter.getInstance().showPasswordError(this, tilPassword, result);
    }

    @Override
    public void showEmailError(InputValidator.Result result) {
        ValidationErrorPresenter.getInstance().showEmailError(this, tilEmail, result);
    }

    @Override
    public String getPassword() {
        // Trimming also removes spaces at the start or end of the password before it is validated
        // and sent.
        return etPassword.getText().toString().trim();
    }

    @Override
    public void focusEmail() {
        etEmail.requestFocus();
    }

}

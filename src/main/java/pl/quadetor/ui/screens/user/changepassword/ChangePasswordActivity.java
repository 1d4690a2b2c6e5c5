/*
 * Screen where a user sets a new password for the account given by the intent's "email" and "hash"
 * extras. The send button goes to the presenter, which reads the trimmed field values back through
 * this view. The screen then shows what the presenter decides: field errors, scrolling and focus
 * to the faulty field, and result dialogs. Typing in a field clears that field's error, so an
 * error stays only until the user edits. The invalid-hash dialog lets the user ask for a new reset
 * email or leave.
 */
package pl.quadetor.ui.screens.user.changepassword;

import android.os.Bundle;
import android.widget.ScrollView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import pl.quadetor.R;
import pl.quadetor.injection.AppComponent;
import pl.quadetor.shared.InputValidator;
import pl.quadetor.ui.screens.base.BaseActivity;
import pl.quadetor.ui.views.TextChangeWatcher;
import pl.quadetor.ui.views.ToolbarHelper;
import pl.quadetor.utils.ValidationErrorPresenter;

public class ChangePasswordActivity extends BaseActivity<ChangePasswordPresenter>
        implements ChangePasswordView {

    @BindView(R.id.vToolbar)
    Toolbar vToolbar;
    @BindView(R.id.activityChangePassword_vScrollView)
    ScrollView vScroll;
    @BindView(R.id.activityChangePassword_etPassword)
    TextInputEditText etPassword;
    @BindView(R.id.activityChangePassword_tilPassword)
    TextInputLayout tilPassword;
    @BindView(R.id.activityChangePassword_etPasswordRepeat)
    TextInputEditText etPasswordRepeat;
    @BindView(R.id.activityChangePassword_tilPasswordRepeat)
    TextInputLayout tilPasswordRepeat;

    @Override
    protected Integer getLayoutResId() {
        return R.layout.activity_reset_password;
    }

    @Override
    public String getPasswordRepeat() {
        // Trimmed, so leading or trailing spaces never cause a mismatch when the presenter
        // compares it with getPassword.
        return etPasswordRepeat.getText().toString().trim();
    }

    @Override
    public void showPasswordChangedDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(R.string.activityChangePassword_dialogDone);
        // Confirming leaves the screen with navigateUp once the password has been changed.
        builder.setPositiveButton(R.string.ok, (dialog, which) -> navigateUp());
        builder.create().show();
    }

    @Override
    public void showInvalidHashDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(R.string.activityChangePassword_errorHashInvalid);
        // Yes asks the presenter to resend the reset email, whose success dialog then finishes the
        // screen; No navigates up.
        builder.setPositiveButton(R.string.yes, (dialog, which) -> presenter.resendEmail());
        builder.setNegativeButton(R.string.no, (dialog, which) -> navigateUp());
        builder.create().show();
    }

    @Override
    public String getPassword() {
        // Trimmed like the repeat field, so " abc " is validated and sent as "abc".
        return etPassword.getText().toString().trim();
    }

    @Override
    public void showRepeatError(InputValidator.Result error) {
        // Only INVALID maps to a message; any other result leaves errorValue empty, and that empty
        // string is set as the error.
        String errorValue = "";
        switch (error) {
            case INVALID:
                errorValue = getString(R.string.activityUserLogin_errorHintDifferentPasswords);
                break;
        }
        tilPasswordRepeat.setError(errorValue);
    }

    @Override
    public void showPasswordError(InputValidator.Result error) {
        ValidationErrorPresenter.getInstance().showPasswordError(this, tilPassword, error);
    }

    @OnClick(R.id.activityChangePassword_btnSend)
    public void onClick() {
        presenter.submitPassword();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ToolbarHelper.ToolbarBuilder toolbarBuilder = ToolbarHelper.builderFor(this, R.id.vToolbar);
        toolbarBuilder.withTitleRes(R.string.activityForgotPassword_title);
        toolbarBuilder.withBackButton(R.drawable.ic_close);

        // The fields must already be bound when super.onCreate returns, since they are used here.
        bindErrorClearing(etPassword, tilPassword);
        bindErrorClearing(etPasswordRepeat, tilPasswordRepeat);
    }

    private void bindErrorClearing(final TextInputEditText textInputEditText, final TextInputLayout textInputLayout) {
        // Any text change clears the error and turns the error area off, so a stale message never
        // outlives an edit.
        TextChangeWatcher passwordChangeWatcher = new TextChangeWatcher(text -> {
            textInputLayout.setError(null);
            textInputLayout.setErrorEnabled(false);
        });
        textInputEditText.addTextChangedListener(passwordChangeWatcher);
    }

    @Override
    protected ChangePasswordPresenter createPresenter(Bundle savedInstanceState, AppComponent appComponent) throws IllegalArgumentException {
        // Both extras must be present or presenter creation throws; the bundle argument is unused
        // because the values come from the launching intent.
        if (!this.getIntent().hasExtra("email"))
            throw new IllegalArgumentException("No email provided");
        if (!this.getIntent().hasExtra("hash"))
            throw new IllegalArgumentException("No password hash provided");

        return new ChangePasswordPresenterImpl(this, appComponent,
                this.getIntent().getStringExtra("email"),
                this.getIntent().getStringExtra("hash"));
    }

    @Override
    public void focusPassword() {
        // Scrolls so the layout's top, and with it the error text, is in view, then moves input
        // focus to the field.
        vScroll.smoothScrollTo(0, tilPassword.getTop());
        etPassword.requestFocus();
    }

    @Override
    public void focusPasswordRepeat() {
        vScroll.smoothScrollTo(0, tilPasswordRepeat.getTop());
        etPasswordRepeat.requestFocus();
    }

    @Override
    public void showResetEmailSentDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(R.string.activityForgotPassword_dialogResentEmail);
        // Unlike the other dialogs, confirming here calls finish rather than navigateUp.
        builder.setPositiveButton(R.string.ok, (dialog, which) -> finish());
        builder.create().show();
    }
}

/*
 * Registration screen that collects name, phone, email, password and agreement choices, and leaves
 * validation and submission to the presenter made in createPresenter. A sign-in click calls
 * presenter.register(). The presenter then reads the fields through the getters and answers
 * through the UserRegisterView methods with field errors, scroll requests and dialogs. Editing a
 * field clears its error, and the terms and marketing boxes stay in step with a check-all box. The
 * screen is opened for a result, and only the registration-success dialog ends it with RESULT_OK.
 */
package pl.quadetor.ui.screens.user.register;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextWatcher;
import android.widget.CheckBox;
import android.widget.ScrollView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import me.saket.bettermovementmethod.BetterLinkMovementMethod;
import pl.quadetor.R;
import pl.quadetor.injection.AppComponent;
import pl.quadetor.shared.InputValidator;
import pl.quadetor.ui.screens.base.BaseActivity;
import pl.quadetor.ui.screens.terms.TermsActivity;
import pl.quadetor.ui.views.TextChangeWatcher;
import pl.quadetor.ui.views.ToolbarHelper;
import pl.quadetor.utils.ValidationErrorPresenter;

public class UserRegisterActivity extends BaseActivity<UserRegisterPresenter> implements UserRegisterView {

    /**
     * Request code given to startActivityForResult in start(); a caller compares it in
     * onActivityResult to recognise this screen's result.
     */
    public static int requestCode = 9000;
    @BindView(R.id.vToolbar)
    Toolbar vToolbar;
    @BindView(R.id.activityUserRegister_vScrollView)
    ScrollView vScroll;
    @BindView(R.id.activityUserRegister_tilFirstName)
    TextInputLayout tilFirstName;
    @BindView(R.id.activityUserRegister_etFirstName)
    TextInputEditText etFirstName;
    @BindView(R.id.activityUserRegister_tilLastName)
    TextInputLayout tilLastName;
    @BindView(R.id.activityUserRegister_etLastName)
    TextInputEditText etLastName;
    @BindView(R.id.activityUserRegister_tilPhone)
    TextInputLayout tilPhone;
    @BindView(R.id.activityUserRegister_etPhone)
    TextInputEditText etPhone;
    @BindView(R.id.activityUserRegister_tilEmail)
    TextInputLayout tilEmail;
    @BindView(R.id.activityUserRegister_etEmail)
    TextInputEditText etEmail;
    @BindView(R.id.activityUserRegister_tilPassword)
    TextInputLayout tilPassword;
    @BindView(R.id.activityUserRegister_etPassword)
    TextInputEditText etPassword;
    @BindView(R.id.activityUserRegister_tilRepeatPassword)
    TextInputLayout tilRepeatPassword;
    @BindView(R.id.activityUserRegister_etRepeatPassword)
    TextInputEditText etRepeatPassword;

    @BindView(R.id.activityUserRegister_checkAll)
    CheckBox cbCheckAll;
    @BindView(R.id.activityUserRegister_cbTerms)
    CheckBox cbTerms;
    @BindView(R.id.activityUserRegister_cbMarketing)
    CheckBox cbMarketing;
    // Clears the phone error and turns a leading "00" into the "+" prefix
    private TextWatcher phoneWatcher = new TextChangeWatcher((s) -> {
        tilPhone.setError(null);
        tilPhone.setErrorEnabled(false);

        // The length check guards the substring. Example: typing "0048" becomes "+48". setText
        // fires this watcher again, but the new text starts with "+", so the branch does not
        // repeat. The cursor is then put at the end so typing continues after the digits.
        if(s.length() >= 2 && s.substring(0, 2).equals("00")) {
            etPhone.setText("+" + s.substring(2));
            etPhone.setSelection(etPhone.getText().length());
        }
    });

    /**
     * Opens the screen for a result with a slide-in animation; onBackPressed plays the matching
     * reverse slide.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, UserRegisterActivity.class);

        activity.startActivityForResult(intent, requestCode);
        activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    /**
     * The only path that reports RESULT_OK. The finish in showDoneDialog sets no result, so the
     * caller gets the default RESULT_CANCELED.
     */
    private void finishWithSuccess() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected UserRegisterPresenter createPresenter(Bundle savedInstanceState, AppComponent component) throws IllegalArgumentException {
        return new UserRegisterPresenterImpl(this, component);
    }
    @OnClick(R.id.activityUserRegister_btnSignIn)
    public void onSignInClicked() {
        presenter.register();
    }

    private void setupAgreementLinks() {
        BetterLinkMovementMethod movementMethod = BetterLinkMovementMethod.newInstance();
        // Link clicks in both agreement texts arrive here. The two links the terms text is
        // formatted with open the in-app terms screen, with true for the first and false for the
        // second. Any other link, such as the one in the marketing text, goes to an ACTION_VIEW
        // intent. Returning true marks every click as handled.
        movementMethod.setOnLinkClickListener((view, url) -> {
            // These literals must stay identical to the arguments given to String.format below, or
            // those links fall through to the external viewer.
            if(url.equals("https://food-orders.example/raw/terms.html")) {
                TermsActivity.openTermsScreen(this, true);
                return true;
            } else if(url.equals("https://food-orders.example/raw/privacyPolicy.html")) {
                TermsActivity.openTermsScreen(this, false);
                return true;
            }

            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url.toString())));
            return true;
        });

        // String.format fills the resource's placeholders with the links. Html.fromHtml turns the
        // markup into clickable spans, and the movement method routes taps on them to the listener
        // above.
        String textTerms = String.format(getString(R.string.activityCheckout_termsMain), "https://food-orders.example/raw/terms.html", "https://food-orders.example/raw/privacyPolicy.html");
        cbTerms.setText(Html.fromHtml(textTerms));
        cbTerms.setMovementMethod(movementMethod);

        String textMarketing = String.format(getString(R.string.activityCheckout_termsMarketing), "https://food-orders.example/unsubscribe/");
        cbMarketing.setText(Html.fromHtml(textMarketing));
        cbMarketing.setMovementMethod(movementMethod);
    }

    private void setupFormListeners() {
        addClearErrorWatcher(etFirstName, tilFirstName);
        addClearErrorWatcher(etLastName, tilLastName);
        addClearErrorWatcher(etPhone, tilPhone);
        addClearErrorWatcher(etEmail, tilEmail);
        addClearErrorWatcher(etPassword, tilPassword);
        addClearErrorWatcher(etRepeatPassword, tilRepeatPassword);
        addCheckBoxPadding(cbTerms);
        addCheckBoxPadding(cbMarketing);
        addCheckBoxPadding(cbCheckAll);

        // Check-all is ticked only while both boxes are ticked: ticking terms alone leaves it
        // clear, and ticking marketing as well sets it.
        cbTerms.setOnCheckedChangeListener((v, t) -> cbCheckAll.setChecked(cbTerms.isChecked() && cbMarketing.isChecked()));
        cbMarketing.setOnCheckedChangeListener((v, t) -> cbCheckAll.setChecked(cbTerms.isChecked() && cbMarketing.isChecked()));
        // This is a click listener, so the setChecked calls on cbCheckAll made by the two
        // listeners above do not trigger it. The state is read first because each setChecked below
        // fires a listener that rewrites cbCheckAll. Checking all sets it false after terms, while
        // marketing is still clear, and true again after marketing.
        cbCheckAll.setOnClickListener((v) -> {
            boolean checked = cbCheckAll.isChecked();
            cbTerms.setChecked(checked);
            cbMarketing.setChecked(checked);
        });

        // The phone field gets this watcher in addition to the generic clear-error watcher added
        // above.
        etPhone.addTextChangedListener(phoneWatcher);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ToolbarHelper.ToolbarBuilder builder = ToolbarHelper.builderFor(this, R.id.vToolbar);
        builder.withTitleRes(R.string.activityUserRegister_title);
        builder.withBackButton(R.drawable.ic_back);

        // The toolbar arrow goes through onBackPressed, so it plays the same exit animation as the
        // system back.
        vToolbar.setNavigationOnClickListener(v -> onBackPressed());

        setupFormListeners();
        setupAgreementLinks();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Reverse of the push_left animation used in start().
        overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    }

    @Override
    protected Integer getLayoutResId() {
        return R.layout.activity_user_register;
    }

    /**
     * Maps a validator result to a first-name message. Results not listed, such as OK, keep the
     * empty message.
     */
    @Override
    public void showFirstNameError(InputValidator.Result result) {
        String message = "";
        switch(result) {
            case EMPTY:
                message = getString(R.string.activityUserLogin_errorHintNoFirstName);
                break;
            case TOO_SHORT:
                message = getString(R.string.activityUserLogin_errorHintFirstNameTooShort);
                break;
            case TOO_LONG:
                message = getString(R.string.activityUserLogin_errorHintFirstNameTooLong);
                break;
            case INVALID:
                message = getString(R.string.activityUserLogin_errorHintFirstNameInvalid);
                break;
        }
        tilFirstName.setError(message);
    }

    /**
     * Same mapping as showFirstNameError, with the last-name strings and layout.
     */
    @Override
    public void showLastNameError(InputValidator.Result result) {
        String message = "";
        switch(result) {
            case EMPTY:
                message = getString(R.string.activityUserLogin_errorHintNoLastName);
                break;
            case TOO_SHORT:
                message = getString(R.string.activityUserLogin_errorHintLastNameTooShort);
                break;
            case TOO_LONG:
                message = getString(R.string.activityUserLogin_errorHintLastNameTooLong);
                break;
            case INVALID:
                message = getString(R.string.activityUserLogin_errorHintLastNameInvalid);
                break;
        }
        tilLastName.setError(message);
    }

    /**
     * Only EMPTY and INVALID have messages. The presenter also passes INVALID when the server
     * rejects the submitted user data.
     */
    @Override
    public void showPhoneError(InputValidator.Result result) {
        String message = "";
        switch(result) {
            case EMPTY:
                message = getString(R.string.activityUserLogin_errorHintNoPhone);
                break;
            case INVALID:
                message = getString(R.string.activityUserLogin_errorHintPhoneInvalid);
                break;
        }
        tilPhone.setError(message);
    }

    /**
     * Email and password messages come from the shared ValidationErrorPresenter rather than a
     * local switch.
     */
    @Override
    public void showEmailError(InputValidator.Result result) {
        ValidationErrorPresenter.getInstance().showEmailError(this, tilEmail, result);
    }

    /**
     * Only INVALID has a message, and it is the only value the presenter passes, when the two
     * password fields differ.
     */
    @Override
    public void showRepeatPasswordError(InputValidator.Result result) {
        String message = "";
        switch(result) {
            case INVALID:
                message = getString(R.string.activityUserLogin_errorHintDifferentPasswords);
                break;
        }
        tilRepeatPassword.setError(message);
    }

    @Override
    public void showPasswordError(InputValidator.Result result) {
        ValidationErrorPresenter.getInstance().showPasswordError(this, tilPassword, result);
    }

    /**
     * Shown after a password reset request succeeds; OK closes the screen without setting a
     * result.
     */
    @Override
    public void showDoneDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(R.string.activityForgotPassword_dialogDone);
        builder.setPositiveButton(R.string.ok, (di, i) -> finish());
        builder.create().show();
    }

    @Override
    public void showRegistrationSuccess() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(R.string.activityUserRegister_registrationSuccessful);
        builder.setPositiveButton(R.string.ok, (di, i) -> finishWithSuccess());
        builder.create().show();
    }

    @Override
    public void showUserAlreadyExists(String email) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getString(R.string.activityUserLogin_errorHintUserAlreadyExist));
        builder.setPositiveButton(R.string.ok, null);
        // The neutral button asks the presenter to send a reset to the email just rejected. If
        // that succeeds, showDoneDialog follows.
        builder.setNeutralButton(R.string.activityUserLogin_dialogResetPassword, (di, i) -> presenter.resetPassword(email));
        builder.create().show();
    }

    @Override
    public void showIpCooldownError() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getString(R.string.activityUserLogin_errorRegistrationIPCooldown));
        builder.setPositiveButton(R.string.ok, null);
        builder.create().show();
    }

    @Override
    public boolean isTermsChecked() {
        return cbTerms.isChecked();
    }

    @Override
    public boolean isMarketingChecked() {
        return cbMarketing.isChecked();
    }

    @Override
    public void showTermsNotAccepted() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getString(R.string.activityUserLogin_errorHintTermsNotAccepted));
        builder.setPositiveButton(R.string.ok, null);
        builder.create().show();
    }

    /**
     * Each scrollTo method scrolls to the top of its field's layout and focuses the edit text.
     * validateForm calls at most one of them per attempt.
     */
    @Override
    public void scrollToFirstName() {
        vScroll.smoothScrollTo(0, tilFirstName.getTop());
        etFirstName.requestFocus();
    }

    @Override
    public void scrollToLastName() {
        vScroll.smoothScrollTo(0, tilLastName.getTop());
        etLastName.requestFocus();
    }

    @Override
    public void scrollToPhone() {
        vScroll.smoothScrollTo(0, tilPhone.getTop());
        etPhone.requestFocus();
    }

    @Override
    public void scrollToEmail() {
        vScroll.smoothScrollTo(0, tilEmail.getTop());
        etEmail.requestFocus();
    }

    @Override
    public void scrollToPassword() {
        vScroll.smoothScrollTo(0, tilPassword.getTop());
        etPassword.requestFocus();
    }

    @Override
    public void scrollToRepeatPassword() {
        vScroll.smoothScrollTo(0, tilRepeatPassword.getTop());
        etRepeatPassword.requestFocus();
    }

    /**
     * Getters return trimmed text. The presenter reads them once for validation and again to build
     * the request, so both steps see the trimmed values.
     */
    @Override
    public String getFirstName() {
        return etFirstName.getText().toString().trim();
    }

    @Override
    public String getLastName() {
        return etLastName.getText().toString().trim();
    }

    @Override
    public String getPhone() {
        return etPhone.getText().toString().trim();
    }

    @Override
    public String getEmail() {
        return etEmail.getText().toString().trim();
    }

    @Override
    public String getPassword() {
        // As with the other fields, surrounding spaces are dropped before validation and
        // submission.
        return etPassword.getText().toString().trim();
    }

    @Override
    public String getRepeatPassword() {
        return etRepeatPassword.getText().toString().trim();
    }

    // Adds 12dp of extra left padding, rounded to whole pixels
    private void addCheckBoxPadding(CheckBox cb) {
        float density = getResources().getDisplayMetrics().density;

        // Example: density 2.0 gives 24.5, cast to 24 px; density 2.625 gives 32.0, so 32 px. The
        // amount is added to the current left padding, so calling this twice on one box adds it
        // twice.
        cb.setPadding(cb.getPaddingLeft() + (int) (density * 12.0F + 0.5F), cb.getPaddingTop(), cb.getPaddingRight(), cb.getPaddingBottom());
    }

    /**
     * Removes the layout's error and its error space on any text change, so an error set by the
     * presenter lasts only until the user edits that field.
     */
    private void addClearErrorWatcher(TextInputEditText et, TextInputLayout til) {
        et.addTextChangedListener(new TextChangeWatcher((s) -> {
            til.setError(null);
            til.setErrorEnabled(false);
        }));
    }
}

/*
 * Screen where the user enters first name, last name, phone and email, acting as the passive view
 * for UserDataPresenter. Each EditText forwards every edit to the presenter through a TextWatcher
 * and clears that field's error, and the save button asks the presenter to validate and submit.
 * The presenter calls back into the show*Error, show* and closeWithSuccess methods, so validation
 * and storage decisions live there, while this class only maps results to error strings and puts
 * text into fields. The text watchers are attached once, in onCreate.
 */
package pl.quadetor.ui.screens.checkout.userdata;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextWatcher;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.clans.fab.FloatingActionButton;
import com.google.android.material.textfield.TextInputLayout;

import pl.quadetor.R;
import pl.quadetor.injection.AppComponent;
import pl.quadetor.shared.InputValidator;
import pl.quadetor.ui.screens.base.BaseActivity;
import pl.quadetor.ui.views.TextChangeWatcher;
import pl.quadetor.ui.views.ToolbarHelper;
import pl.quadetor.utils.UiHelper;

public class UserDataActivity extends BaseActivity<UserDataPresenter> implements UserDataView {

    @BindView(R.id.activityPersonalData_fabSaveUser)
    FloatingActionButton fabSaveUser;
    @BindView(R.id.activityPersonalData_tilFirstName)
    TextInputLayout tilFirstName;
    @BindView(R.id.activityPersonalData_etFirstName)
    EditText etFirstName;
    @BindView(R.id.activityPersonalData_tilLastName)
    TextInputLayout tilLastName;
    @BindView(R.id.activityPersonalData_etLastName)
    EditText etLastName;
    @BindView(R.id.activityPersonalData_tilPhone)
    TextInputLayout tilPhone;
    @BindView(R.id.activityPersonalData_etPhone)
    EditText etPhone;
    @BindView(R.id.activityPersonalData_tilEmail)
    TextInputLayout tilEmail;
    @BindView(R.id.activityPersonalData_etEmail)
    EditText etEmail;

    /**
     * The watchers are created with the activity, before any view is bound. This works because the
     * lambdas read presenter and tilFirstName only when text changes. Clearing the error on each
     * edit removes a stale message as soon as the user starts correcting the field.
     */
    private TextWatcher firstNameWatcher = new TextChangeWatcher(s -> {
        presenter.onFirstNameChanged(s);
        tilFirstName.setError(null);
    });

    private TextWatcher lastNameWatcher = new TextChangeWatcher(s -> {
        presenter.onLastNameChanged(s);
        tilLastName.setError(null);
    });

    private TextWatcher phoneWatcher = new TextChangeWatcher(s -> {
        presenter.onPhoneChanged(s);
        tilPhone.setError(null);

        // Replace a leading "00" international prefix with "+" and move the cursor to the end
        if (s.length() >= 2 && s.substring(0, 2).equals("00")) {
            // setText fires this watcher again with the rewritten text, which now starts with "+"
            // and so is not rewritten a second time. The presenter receives both values, and the
            // last one wins: input "0048123" ends as "+48123".
            etPhone.setText("+" + s.substring(2));
            // setText leaves the cursor at the start, so the cursor is moved past the last
            // character to let typing continue where it was.
            etPhone.setSelection(etPhone.length());
        }
    });

    private TextWatcher emailWatcher = new TextChangeWatcher(s -> {
        presenter.onEmailChanged(s);
        tilEmail.setError(null);
    });

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setupToolbar();
        // addFieldWatchers dereferences the bound EditText fields, so it has to run after
        // super.onCreate.
        addFieldWatchers();
    }

    private void addFieldWatchers() {
        etFirstName.addTextChangedListener(firstNameWatcher);
        etLastName.addTextChangedListener(lastNameWatcher);
        etPhone.addTextChangedListener(phoneWatcher);
        etEmail.addTextChangedListener(emailWatcher);
    }

    private void setupToolbar() {
        // Sets up the toolbar view with this screen's title and a close icon in place of the back
        // arrow.
        ToolbarHelper.ToolbarBuilder builder = ToolbarHelper.builderFor(this, R.id.vToolbar);
        builder.withTitleRes(R.string.activityPersonalData_title);
        builder.withBackButton(R.drawable.ic_close);
    }

    @Override
    protected Integer getLayoutResId() {
        return R.layout.activity_personal_data;
    }

    /**
     * Bound to the save button; validation and submission are left entirely to the presenter.
     */
    @OnClick(R.id.activityPersonalData_fabSaveUser)
    public void onUserSaveClicked() {
        presenter.onSaveClicked();
    }

    /**
     * Opens this screen and expects a result under request code 3. The caller's onActivityResult
     * must check that code together with Activity.RESULT_OK, which closeWithSuccess sets.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, UserDataActivity.class);
        activity.startActivityForResult(intent, 3);
    }

    @Override
    public void showFirstNameError(InputValidator.Result result) {
        // A null result hides the error area, and a non-null one enables it and picks the matching
        // message. Any other result falls through the switch, which leaves the area enabled with
        // no new message.
        if (result != null) {
            tilFirstName.setErrorEnabled(true);
            switch (result) {
                case INVALID:
                    tilFirstName.setError(getString(R.string.activityPersonalData_errorFirstNameInvalid));
                    break;
                case EMPTY:
                    tilFirstName.setError(getString(R.string.activityPersonalData_errorFirstNameEmpty));
                    break;
                case TOO_SHORT:
                    tilFirstName.setError(getString(R.string.activityPersonalData_errorFirstNameTooShort));
                    break;
                case TOO_LONG:
                    tilFirstName.setError(getString(R.string.activityPersonalData_errorFirstNameTooLong));
                    break;
            }
        } else {
            tilFirstName.setErrorEnabled(false);
        }
    }

    @Override
    public void showLastNameError(InputValidator.Result result) {
        if (result != null) {
            tilLastName.setErrorEnabled(true);
            switch (result) {
                case INVALID:
                    tilLastName.setError(getString(R.string.activityPersonalData_errorLastNameInvalid));
                    break;
                case EMPTY:
                    tilLastName.setError(getString(R.string.activityPersonalData_errorLastNameEmpty));
                    break;
                case TOO_SHORT:
                    tilLastName.setError(getString(R.string.activityPersonalData_errorLastNameTooShort));
                    break;
                case TOO_LONG:
                    tilLastName.setError(getString(R.string.activityPersonalData_errorLastNameTooLong));
                    break;
            }
        } else {
            tilLastName.setErrorEnabled(false);
        }
    }

    @Override
    public void showPhoneError(InputValidator.Result result) {
        // Phone and email distinguish only INVALID and EMPTY. Any other non-null result enables
        // the error area without setting a message.
        if (result != null) {
            tilPhone.setErrorEnabled(true);
            switch (result) {
                case INVALID:
                    tilPhone.setError(getString(R.string.activityPersonalData_errorPhoneInvalid));
                    break;
                case EMPTY:
                    tilPhone.setError(getString(R.string.activityPersonalData_errorPhoneEmpty));
                    break;
            }
        } else {
            tilPhone.setErrorEnabled(false);
        }
    }

    @Override
    public void showEmailError(InputValidator.Result result) {
        if (result != null) {
            tilEmail.setErrorEnabled(true);
            switch (result) {
                case INVALID:
                    tilEmail.setError(getString(R.string.activityPersonalData_errorEmailInvalid));
                    break;
                case EMPTY:
                    tilEmail.setError(getString(R.string.activityPersonalData_errorEmailEmpty));
                    break;
            }
        } else {
            tilEmail.setErrorEnabled(false);
        }
    }

    @Override
    public void showFirstName(String name) {
        // Called by the presenter on resume to prefill the field from stored or pending user data.
        UiHelper.getInstance().setTextAndCursorToEnd(etFirstName, name);
    }

    @Override
    public void showLastName(String name) {
        UiHelper.getInstance().setTextAndCursorToEnd(etLastName, name);
    }

    @Override
    public void showPhone(String phone) {
        UiHelper.getInstance().setTextAndCursorToEnd(etPhone, phone);
    }

    @Override
    public void showEmail(String email) {
        UiHelper.getInstance().setTextAndCursorToEnd(etEmail, email);
    }

    @Override
    public void closeWithSuccess() {
        // Sets RESULT_OK for the caller that used start, then finishes. No data Intent is
        // attached.
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    protected UserDataPresenter createPresenter(Bundle bundle, AppComponent component) throws IllegalArgumentException {
        // The bundle is not used. The presenter gets this activity as its view and takes its
        // services from the component.
        return new UserDataPresenterImpl(this, component);
    }
}

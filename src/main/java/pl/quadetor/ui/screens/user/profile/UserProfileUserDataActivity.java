/*
 * Form screen for first name, last name and phone, with the email also shown. Done calls saveUser
 * on UserDataPresenterImpl. The presenter reads the fields through the getters and reports invalid
 * ones through the show*Error methods. On success it calls returnResult, which returns the saved
 * user under "user_profile" with RESULT_OK and finishes. The screen is started for result with
 * code 3, the code UserProfileActivity checks. Text watchers clear a field's error as soon as that
 * field is edited.
 */
package pl.quadetor.ui.screens.user.profile;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextWatcher;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputLayout;

import org.parceler.Parcels;

import pl.quadetor.R;
import pl.quadetor.injection.AppComponent;
import pl.quadetor.model.user.User;
import pl.quadetor.shared.InputValidator;
import pl.quadetor.ui.screens.base.BaseActivity;
import pl.quadetor.ui.views.TextChangeWatcher;
import pl.quadetor.ui.views.ToolbarHelper;

public class UserProfileUserDataActivity extends BaseActivity<UserDataPresenter> implements UserDataView {

    @BindView(R.id.activityUserData_tilFirstName)
    TextInputLayout tilFirstName;
    @BindView(R.id.activityUserData_etFirstName)
    EditText etFirstName;
    @BindView(R.id.activityUserData_tilEmail)
    TextInputLayout tilEmail;
    @BindView(R.id.activityUserData_etEmail)
    EditText etEmail;
    @BindView(R.id.activityUserData_tilLastName)
    TextInputLayout tilLastName;
    @BindView(R.id.activityUserData_etLastName)
    EditText etLastName;
    @BindView(R.id.activityUserData_tilPhone)
    TextInputLayout tilPhone;
    @BindView(R.id.activityUserData_etPhone)
    EditText etPhone;

    /**
     * Any edit to the first name removes its error message and hides the error area until the next
     * failed save.
     */
    private TextWatcher firstNameWatcher = new TextChangeWatcher(s -> {
        tilFirstName.setError(null);
        tilFirstName.setErrorEnabled(false);
    });
    private TextWatcher lastNameWatcher = new TextChangeWatcher(s -> {
        tilLastName.setError(null);
        tilLastName.setErrorEnabled(false);
    });
    /**
     * Besides clearing the error, this rewrites the prefix. For example, "0012345" becomes
     * "+12345". The setText call fires this watcher again, but the new text starts with "+", so it
     * does not rewrite a second time.
     */
    private TextWatcher phoneWatcher = new TextChangeWatcher(s -> {
        tilPhone.setError(null);
        tilPhone.setErrorEnabled(false);
        // Replace a leading "00" international prefix with "+"
        if (s.length() >=2 && s.substring(0, 2).equals("00")) {
            etPhone.setText("+".concat(s.substring(2)));
            // setText moves the cursor, so it is placed back at the end to let typing continue
            // after the new "+".
            etPhone.setSelection(etPhone.length());
        }
    });

    private void setupToolbar() {
        ToolbarHelper.ToolbarBuilder toolbarBuilder = ToolbarHelper.builderFor(this, R.id.vToolbar);
        toolbarBuilder.withTitleRes(R.string.activityUserData_title);
        toolbarBuilder.withBackButton(R.drawable.ic_back);
    }

    @Override
    protected Integer getLayoutResId() {
        return R.layout.activity_userprofile_userdata;
    }

    @Override
    public String getPhone() {
        // The getters return the text exactly as typed, untrimmed; the presenter validates and
        // normalizes it.
        return etPhone.getText().toString();
    }

    @Override
    public String getFirstName() {
        return etFirstName.getText().toString();
    }

    @Override
    public String getLastName() {
        return etLastName.getText().toString();
    }

    @OnClick(R.id.activityUserData_btnDone)
    public void onDoneClicked() {
        presenter.saveUser();
    }

    /**
     * Called from onResume, after super.onResume.
     */
    private void attachWatchers() {
        etFirstName.addTextChangedListener(firstNameWatcher);
        etLastName.addTextChangedListener(lastNameWatcher);
        etPhone.addTextChangedListener(phoneWatcher);
    }


    @Override
    public void showFirstName(String name) {
        etFirstName.setText(name);
    }

    @Override
    public void showLastName(String name) {
        etLastName.setText(name);
    }

    @Override
    public void showEmail(String email) {
        etEmail.setText(email);
    }

    @Override
    public void showPhone(String phone) {
        // If the phone watcher is already attached, a stored value starting with "00" is rewritten
        // to "+" here as well.
        etPhone.setText(phone);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupToolbar();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void navigateUp() {
        onBackPressed();
    }

    @Override
    public void onResume() {
        super.onResume();
        attachWatchers();
        // The toolbar is set up again on every resume as well as in onCreate.
        setupToolbar();
    }

    @Override
    protected UserDataPresenter createPresenter(Bundle savedInstanceState, AppComponent component) throws IllegalArgumentException {
        return new UserDataPresenterImpl(this, component);
    }

    /**
     * A null result only disables the error area. OK enables it without setting a message. Each
     * other listed result sets its own message resource.
     */
    @Override
    public void showFirstNameError(InputValidator.Result result) {
        if (result != null) {
            tilFirstName.setErrorEnabled(true);
            String errorMsg;
            switch (result) {
                case OK:
                    break;
                case EMPTY:
                    errorMsg = getString(R.string.activityUserData_errorFirstNameEmpty);
                    tilFirstName.setError(errorMsg);
                    break;
                case TOO_LONG:
                    errorMsg = getString(R.string.activityUserData_errorFirstNameTooLong);
                    tilFirstName.setError(errorMsg);
                    break;
                case TOO_SHORT:
                    errorMsg = getString(R.string.activityUserData_errorFirstNameTooShort);
                    tilFirstName.setError(errorMsg);
                    break;
                case INVALID:
                    errorMsg = getString(R.string.activityUserData_errorFirstNameInvalid);
                    tilFirstName.setError(errorMsg);
                    break;
            }
        } else tilFirstName.setErrorEnabled(false);
    }

    @Override
    public void showLastNameError(InputValidator.Result result) {
        if (result != null) {
            tilLastName.setErrorEnabled(true);
            String errorMsg;
            switch (result) {
                case OK:
                    break;
                case EMPTY:
                    errorMsg = getString(R.string.activityUserData_errorLastNameEmpty);
                    tilLastName.setError(errorMsg);
                    break;
                case TOO_LONG:
                    errorMsg = getString(R.string.activityUserData_errorLastNameTooLong);
                    tilLastName.setError(errorMsg);
                    break;
                case TOO_SHORT:
                    errorMsg = getString(R.string.activityUserData_errorLastNameTooShort);
                    tilLastName.setError(errorMsg);
                    break;
                case INVALID:
                    errorMsg = getString(R.string.activityUserData_errorLastNameInvalid);
                    tilLastName.setError(errorMsg);
                    break;
            }
        } else tilLastName.setErrorEnabled(false);
    }

    /**
     * Only EMPTY and INVALID set a message here. Any other non-null result leaves the error area
     * enabled with whatever text it already had. Server rejections of the user data also arrive
     * here as INVALID.
     */
    @Override
    public void showPhoneError(InputValidator.Result result) {
        if (result != null) {
            tilPhone.setErrorEnabled(true);
            String errorMsg;
            switch (result) {
                case OK:
                    break;
                case EMPTY:
                    errorMsg = getString(R.string.activityUserData_errorPhoneEmpty);
                    tilPhone.setError(errorMsg);
                    break;
                case INVALID:
                    errorMsg = getString(R.string.activityUserData_errorPhoneInvalid);
                    tilPhone.setError(errorMsg);
                    break;
            }
        } else tilPhone.setErrorEnabled(false);
    }

    @Override
    public void returnResult(User user) {
        Intent intent = new Intent();
        // The key and the Parcels wrapping must match what UserProfileActivity.onActivityResult
        // unwraps.
        intent.putExtra("user_profile", Parcels.wrap(user));
        setResult(Activity.RESULT_OK, intent);
        super.finish();
        finish();
    }

    public static void start(Activity activity) {
        Intent starter = new Intent(activity, UserProfileUserDataActivity.class);
        // Request code 3 is the value UserProfileActivity.onActivityResult accepts for this
        // screen.
        activity.startActivityForResult(starter, 3);
    }

}

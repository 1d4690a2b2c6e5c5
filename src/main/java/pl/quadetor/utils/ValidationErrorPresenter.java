/*
 * Singleton that maps an InputValidator.Result to a localized error message on a TextInputLayout,
 * with one method for password fields and one for email fields.
 */
package pl.quadetor.utils;

import android.content.Context;

import com.google.android.material.textfield.TextInputLayout;

import pl.quadetor.R;
import pl.quadetor.shared.InputValidator;

public class ValidationErrorPresenter {

    private static ValidationErrorPresenter instance = new ValidationErrorPresenter();
    private ValidationErrorPresenter() { }

    public static ValidationErrorPresenter getInstance() {
        return instance;
    }

    public void showPasswordError(Context context, TextInputLayout layout, InputValidator.Result result) {
        // Any result without a case, such as a passing result, leaves the message empty when it is
        // set on the layout.
        String message = "";

        switch (result) {
            case EMPTY: message = context.getString(R.string.activityUserLogin_errorHintNoPassword); break;
            case TOO_SHORT: message = context.getString(R.string.activityUserLogin_errorHintPasswordTooShort); break;
            case INVALID: message = context.getString(R.string.activityUserLogin_errorHintInvalidPassword); break;
        }

        layout.setError(message);
    }

    public void showEmailError(Context context, TextInputLayout layout, InputValidator.Result result) {
        String message = "";

        // TOO_SHORT has no email case, so it also gives an empty message.
        switch (result) {
            case EMPTY: message = context.getString(R.string.activityUserLogin_errorHintNoEmail); break;
            case INVALID: message = context.getString(R.string.activityUserLogin_errorHintEmailInvalid); break;
        }

        layout.setError(message);
    }
}

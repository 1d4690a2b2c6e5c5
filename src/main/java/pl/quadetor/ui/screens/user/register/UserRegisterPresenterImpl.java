/*
 * Validates and submits the registration form. register() reads every field through the view and
 * runs all checks, so every field error shows at once, then scrolls to the first bad field. Only
 * when all fields pass and terms are ticked does it build a RegistrationInfo for the user manager.
 * The outcome comes back through runWithPizzaLoader, where success and three known server errors
 * turn into dialogs or field errors. Tracking events are sent on construction, on success and on
 * failure.
 */
package pl.quadetor.ui.screens.user.register;

import pl.quadetor.backend.exception.UserAreaExceptionMap;
import pl.quadetor.checkout.UserManager;
import pl.quadetor.injection.AppComponent;
import pl.quadetor.model.RegistrationInfo;
import pl.quadetor.shared.InputValidator;
import pl.quadetor.ui.screens.base.BasePresenter;

public class UserRegisterPresenterImpl extends BasePresenter<UserRegisterView> implements UserRegisterPresenter {

    private final UserManager repository;
    private InputValidator validator;

    UserRegisterPresenterImpl(UserRegisterView view, AppComponent component) {
        super(view, component);

        validator = InputValidator.getInstance();
        repository = component.getUserManager();
        trackingEvents.onRegisterStarted();
    }

    /**
     * validateFirstName and the four methods after it each read one field and run the matching
     * validator check. Any result other than OK goes to that field's error on the view, and the
     * method returns whether the field passed.
     */
    private boolean validateFirstName() {
        boolean result = false;
        String firstName = view.getFirstName();
        InputValidator.Result validationResult = validator.validateName(firstName);
        if(validationResult.equals(InputValidator.Result.OK)) {
            result = true;
        } else {
            view.showFirstNameError(validationResult);
        }

        return result;
    }

    private boolean validateLastName() {
        boolean result = false;
        String lastName = view.getLastName();
        InputValidator.Result validationResult = validator.validateName(lastName);
        if(validationResult.equals(InputValidator.Result.OK)) {
            result = true;
        } else {
            view.showLastNameError(validationResult);
        }

        return result;
    }

    private boolean validatePhone() {
        boolean result = false;
        String phone = view.getPhone();
        InputValidator.Result validationResult = validator.validatePhoneNumber(phone);
        if(validationResult.equals(InputValidator.Result.OK)) {
            result = true;
        } else {
            view.showPhoneError(validationResult);
        }

        return result;
    }

    private boolean validateEmail() {
        boolean result = false;
        String email = view.getEmail();
        InputValidator.Result validationResult = validator.validateEmail(email);
        if(validationResult.equals(InputValidator.Result.OK)) {
            result = true;
        } else {
            view.showEmailError(validationResult);
        }

        return result;
    }

    private boolean validatePassword() {
        boolean result = false;
        String newPassword = view.getPassword();

        InputValidator.Result validationResult = validator.validatePassword(newPassword);
        if(validationResult.equals(InputValidator.Result.OK)) {
            result = true;
        } else {
            view.showPasswordError(validationResult);
        }

        return result;
    }

    /**
     * Compares with the current password text instead of a validator rule. "abc123" against
     * "abc124" fails, and identical text passes even when the password itself is invalid.
     */
    private boolean validateRepeatPassword() {
        String repeatPassword = view.getRepeatPassword();

        if(repeatPassword.equals(view.getPassword())) {
            return true;
        } else {
            view.showRepeatPasswordError(InputValidator.Result.INVALID);
            return false;
        }
    }

    private boolean validateForm() {
        // Every check runs before any result is used, so all invalid fields show errors in one
        // pass. Example: an empty last name plus a short password marks both, then scrolls to the
        // last name, which comes first in this order.
        boolean firstNameValid = validateFirstName();
        boolean lastNameValid = validateLastName();
        boolean phoneValid = validatePhone();
        boolean emailValid = validateEmail();
        boolean passwordValid = validatePassword();
        boolean repeatPasswordValid = validateRepeatPassword();
        boolean termsValid = view.isTermsChecked();

        if(!firstNameValid) {
            view.scrollToFirstName();
            return false;
        }
        if(!lastNameValid) {
            view.scrollToLastName();
            return false;
        }
        if(!phoneValid) {
            view.scrollToPhone();
            return false;
        }
        if(!emailValid) {
            view.scrollToEmail();
            return false;
        }
        if(!passwordValid) {
            view.scrollToPassword();
            return false;
        }
        if(!repeatPasswordValid) {
            view.scrollToRepeatPassword();
            return false;
        }
        // Terms are reported only when every field passed, and as a dialog rather than a field
        // error.
        if(!termsValid) {
            view.showTermsNotAccepted();
            return false;
        }

        return true;
    }

    @Override
    public void register() {
        if(validateForm()) {
            submitRegistration();
        }
    }

    private void submitRegistration() {
        RegistrationInfo info = new RegistrationInfo();
        info.setFirstName(view.getFirstName());
        info.setLastName(view.getLastName());
        // Only the phone is normalised before sending; the other values go as the trimmed text
        // from the view.
        info.setPhone(validator.normalizePhoneNumber(view.getPhone()));
        info.setEmail(view.getEmail());
        info.setPassword(view.getPassword());
        info.setMarketingAgreement(view.isMarketingChecked());

        // The error handler returns true for the three exception types it turns into view
        // feedback, and false for any other.
        runWithPizzaLoader(repository.register(info), (user) -> {
            trackingEvents.onRegistration(info);
            trackingEvents.onLoginSucceeded();

            this.view.showRegistrationSuccess();
        }, (pizzaEx) -> {
            trackingEvents.onRegisterFailed(pizzaEx);
            if(pizzaEx instanceof UserAreaExceptionMap.UserAlreadyRegisteredException) {
                // The email is read from the view again when the error arrives, and becomes the
                // address offered a reset in the dialog.
                view.showUserAlreadyExists(view.getEmail());
                return true;
            } else if(pizzaEx instanceof UserAreaExceptionMap.InvalidUserDataException) {
                // A server rejection of the user data is shown as an invalid phone on that field.
                view.showPhoneError(InputValidator.Result.INVALID);
                return true;
            } else if(pizzaEx instanceof UserAreaExceptionMap.RegisterIPCooldownException) {
                view.showIpCooldownError();
                return true;
            }

            return false;
        });
    }

    @Override
    public void resetPassword(String email) {
        // Only a success callback is passed. On success the view shows the done dialog, whose OK
        // closes the screen.
        runWithPizzaLoader(repository.requestPasswordReset(email),
            (userId) -> this.view.showDoneDialog());
    }
}

/*
 * Validates email and password, then logs in through the user manager. Both checks run on every
 * tap, so both field errors can appear together. If either check fails, nothing is sent. On a
 * login result, success and failure are both recorded in trackingEvents before the view shows a
 * toast or an error dialog.
 */
package pl.quadetor.ui.screens.user.login;

import pl.quadetor.checkout.UserManager;
import pl.quadetor.injection.AppComponent;
import pl.quadetor.shared.InputValidator;
import pl.quadetor.ui.screens.base.BasePresenter;

public class UserLoginPresenterImpl extends BasePresenter<UserLoginView> implements UserLoginPresenter {

    private final UserManager repository;
    private InputValidator validator = InputValidator.getInstance();

    UserLoginPresenterImpl(UserLoginView view, AppComponent appComponent) {
        super(view, appComponent);
        repository = appComponent.getUserManager();
    }

    @Override
    public void logIn() {
        if (validateInputs()) {
            attemptLogin();
        }
    }

    private boolean validateInputs() {
        // Both checks are stored before they are combined, rather than written as a short-circuit
        // &&, so an invalid email does not hide the password error.
        boolean validEmail = isEmailValid();
        boolean validPassword = isPasswordValid();
        if (!validEmail) {
            view.focusEmail();
        }
        // Runs after the email focus call, so when both fields fail the password field ends up
        // focused.
        if (!validPassword) {
            view.focusPassword();
        }
        return validEmail && validPassword;
    }

    private boolean isEmailValid() {
        // A failing result is passed to the view so the message matches the specific Result value.
        InputValidator.Result result = validator.validateEmail(view.getEmail());
        if (result.equals(InputValidator.Result.OK)) {
            return true;
        }
        else {
            view.showEmailError(result);
            return false;
        }
    }

    private void attemptLogin() {
        // Values are read from the view again here, so they match what was just validated.
        String email = view.getEmail();
        String password = view.getPassword();
        runWithPizzaLoader(repository.login(email, password), loggedInUser -> {
            trackingEvents.onLoginSucceeded();
            view.onLoginSuccess();
        }, exception -> {
            trackingEvents.onLoginFailed(exception);
            view.showLoginError();
            return true;
        });
    }

    private boolean isPasswordValid() {
        InputValidator.Result result = validator.validatePassword((view.getPassword()));
        if (result.equals(InputValidator.Result.OK)) {
            return true;
        }
        else {
            view.showPasswordError(result);
            return false;
        }
    }

}

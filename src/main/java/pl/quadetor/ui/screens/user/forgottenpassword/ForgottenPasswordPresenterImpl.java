/*
 * Checks the email with InputValidator and, only when the result is OK, asks the user manager for
 * a reset and shows the done dialog on success. Any other result shows the invalid-email error
 * instead.
 */
package pl.quadetor.ui.screens.user.forgottenpassword;

import pl.quadetor.checkout.UserManager;
import pl.quadetor.injection.AppComponent;
import pl.quadetor.shared.InputValidator;
import pl.quadetor.ui.screens.base.BasePresenter;

public class ForgottenPasswordPresenterImpl extends BasePresenter<ForgottenPasswordView> implements ForgottenPasswordPresenter {

    private final UserManager repository;
    private InputValidator validator = InputValidator.getInstance();

    ForgottenPasswordPresenterImpl(ForgottenPasswordView view, AppComponent appComponent) {
        super(view, appComponent);
        repository = appComponent.getUserManager();
    }

    @Override
    public void resetPassword(String email) {
        // Only Result.OK passes; every other Result value produces the same single error message.
        if (validator.validateEmail(email).equals(InputValidator.Result.OK)) {
            requestPasswordReset(email);
        }
        else {
            view.showInvalidEmailError();
        }
    }

    private void requestPasswordReset(String email) {
        // The dialog is shown only from the success callback; no error handler is passed here.
        runWithPizzaLoader(repository.requestPasswordReset(email), o -> view.showResetDoneDialog());
    }

}

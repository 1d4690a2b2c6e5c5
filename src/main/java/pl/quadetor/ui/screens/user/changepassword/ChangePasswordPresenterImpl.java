/*
 * Checks the new password and its repeat from the view, then asks UserManager to change the
 * password for the stored email and hash. Validation runs before the match check, and a failure in
 * either stops the flow with an error and focus on that field. An invalid-hash failure offers to
 * resend the reset email to the same address. Other errors are reported back as not handled.
 */
package pl.quadetor.ui.screens.user.changepassword;

import pl.quadetor.backend.exception.UserAreaExceptionMap;
import pl.quadetor.checkout.UserManager;
import pl.quadetor.injection.AppComponent;
import pl.quadetor.shared.InputValidator;
import pl.quadetor.ui.screens.base.BasePresenter;

public class ChangePasswordPresenterImpl extends BasePresenter<ChangePasswordView>
        implements ChangePasswordPresenter {

    private final UserManager userManager;
    private String email;
    private String hash;
    private InputValidator validator = InputValidator.getInstance();

    ChangePasswordPresenterImpl(ChangePasswordView view,
                                AppComponent appComponent, String email, String hash) {
        super(view, appComponent);
        this.userManager = appComponent.getUserManager();
        this.email = email;
        this.hash = hash;
    }

    private boolean passwordsMatch() {
        String password = view.getPassword();
        String passwordRepeat = view.getPasswordRepeat();
         // Case-sensitive comparison of already trimmed values; for example "Abc1" against "abc1"
         // fails and sets the repeat error.
         if (!(password.equals(passwordRepeat))) {
            view.showRepeatError(InputValidator.Result.INVALID);
            return false;
        }
        return true;
    }

    private boolean isPasswordValid() {
        String password = view.getPassword();
        InputValidator.Result passwordValidation = validator.validatePassword(password);
        if (!passwordValidation.equals(InputValidator.Result.OK)) {
            view.showPasswordError(passwordValidation);
            return false;
        }
        return true;
    }

    private void changePassword() {
        String password = view.getPassword();
        // The password is read from the view again at send time rather than passed in from the
        // checks.
        runWithPizzaLoader(userManager.changePassword(this.email, password, this.hash),
                result -> {
                    view.showPasswordChangedDialog();
                },
                error -> {
                    // true marks the error as handled here
                    if (error instanceof UserAreaExceptionMap.InvalidChangePasswordHashException) {
                        view.showInvalidHashDialog();
                        return true;
                    } else {
                        return false;
                    }
                });
    }

    @Override
    public void submitPassword() {
        // Order matters: with an invalid password the match is never checked, so at most one field
        // shows an error per submit.
        if (!isPasswordValid()) {
            view.focusPassword();
        } else if (!passwordsMatch()) {
            view.focusPasswordRepeat();
        } else {
            this.changePassword();
        }
    }

    @Override
    public void resendEmail() {
        // Uses the email given at creation; no error handler is passed here.
        runWithPizzaLoader(userManager.requestPasswordReset(this.email), result -> {
            view.showResetEmailSentDialog();
        });
    }
}

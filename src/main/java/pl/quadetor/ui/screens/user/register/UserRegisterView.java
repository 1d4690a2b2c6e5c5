/*
 * Contract the presenter uses to drive the registration screen: getters for field values and
 * checkbox states, per-field errors and scrolls, and dialogs for registration and password-reset
 * outcomes.
 */
package pl.quadetor.ui.screens.user.register;

import pl.quadetor.shared.InputValidator;
import pl.quadetor.ui.screens.base.BaseViewInterface;

public interface UserRegisterView extends BaseViewInterface {

    /**
     * Each error method receives the validator's result, which selects the message shown.
     */
    void showFirstNameError(InputValidator.Result result);
    void showLastNameError(InputValidator.Result result);
    void showPhoneError(InputValidator.Result result);
    void showEmailError(InputValidator.Result result);
    void showPasswordError(InputValidator.Result result);
    void showRepeatPasswordError(InputValidator.Result result);

    void showDoneDialog();
    void showRegistrationSuccess();

    void showUserAlreadyExists(String email);
    void showIpCooldownError();

    void showTermsNotAccepted();

    /**
     * Called at most once per register attempt, for the first invalid field in form order.
     */
    void scrollToFirstName();
    void scrollToLastName();
    void scrollToPhone();
    void scrollToEmail();
    void scrollToPassword();
    void scrollToRepeatPassword();

    String getFirstName();
    String getLastName();
    String getPhone();
    String getEmail();
    String getPassword();
    String getRepeatPassword();

    boolean isTermsChecked();
    boolean isMarketingChecked();
}

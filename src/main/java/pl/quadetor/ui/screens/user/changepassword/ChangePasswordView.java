/*
 * Operations the presenter drives on the screen: reading both trimmed password fields, showing
 * field errors, moving focus to a field, and showing the changed, invalid-hash and email-resent
 * dialogs.
 */
package pl.quadetor.ui.screens.user.changepassword;

import pl.quadetor.shared.InputValidator;
import pl.quadetor.ui.screens.base.BaseViewInterface;

public interface ChangePasswordView extends BaseViewInterface {
    String getPasswordRepeat();

    void showPasswordChangedDialog();

    String getPassword();

    void showRepeatError(InputValidator.Result error);

    void showPasswordError(InputValidator.Result error);

    void focusPassword();

    void focusPasswordRepeat();

    void showResetEmailSentDialog();

    void showInvalidHashDialog();
}

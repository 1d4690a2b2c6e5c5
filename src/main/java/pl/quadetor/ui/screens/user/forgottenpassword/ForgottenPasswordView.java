/*
 * Callbacks the reset presenter uses to report a bad email or completion.
 */
package pl.quadetor.ui.screens.user.forgottenpassword;

import pl.quadetor.ui.screens.base.BaseViewInterface;

public interface ForgottenPasswordView extends BaseViewInterface {

    void showInvalidEmailError();

    void showResetDoneDialog();

}

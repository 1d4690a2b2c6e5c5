/*
 * Contract for handing the entered email to the password-reset logic.
 */
package pl.quadetor.ui.screens.user.forgottenpassword;

import pl.quadetor.ui.screens.base.LifecyclePresenter;

public interface ForgottenPasswordPresenter extends LifecyclePresenter {

    void resetPassword(String email);

}

/*
 * Actions the change-password screen asks for: submit the typed password, or request a new reset
 * email.
 */
package pl.quadetor.ui.screens.user.changepassword;

import pl.quadetor.ui.screens.base.LifecyclePresenter;

public interface ChangePasswordPresenter extends LifecyclePresenter {

    void submitPassword();

    void resendEmail();

}

/*
 * Presenter actions for the registration screen: form submission and password reset.
 */
package pl.quadetor.ui.screens.user.register;

import pl.quadetor.ui.screens.base.LifecyclePresenter;

public interface UserRegisterPresenter extends LifecyclePresenter {

    void register();
    void resetPassword(String email);
}

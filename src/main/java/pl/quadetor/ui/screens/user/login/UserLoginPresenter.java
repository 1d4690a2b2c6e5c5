package pl.quadetor.ui.screens.user.login;

import pl.quadetor.ui.screens.base.LifecyclePresenter;

public interface UserLoginPresenter extends LifecyclePresenter {

    /**
     * Validates the current email and password from the view and logs in only if both pass.
     */
    void logIn();

}

/*
 * Contract for the presenter that saves the edited personal data.
 */
package pl.quadetor.ui.screens.user.profile;

import pl.quadetor.ui.screens.base.LifecyclePresenter;

public interface UserDataPresenter extends LifecyclePresenter {

    void saveUser();
}

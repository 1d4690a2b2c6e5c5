/*
 * Actions the profile screen forwards to its presenter: removing a saved card or address, and
 * logging out.
 */
package pl.quadetor.ui.screens.user.profile;

import pl.quadetor.model.user.UserProfileAddress;
import pl.quadetor.model.user.UserProfileCard;
import pl.quadetor.ui.screens.base.LifecyclePresenter;

public interface UserProfilePresenter extends LifecyclePresenter {

    void removeCard(UserProfileCard card);

    void removeAddress(UserProfileAddress address);

    void logOut();
}

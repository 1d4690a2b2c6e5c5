/*
 * Drives the profile screen. The constructor refreshes the current user at once. Each card or
 * address deletion runs through runWithPizzaLoader and, like the refresh, shows the user returned
 * by the call. A failure of any of these three calls opens the logout dialog, and onError returns
 * true. Logout closes the screen whether the request succeeds or fails.
 */
package pl.quadetor.ui.screens.user.profile;

import pl.quadetor.injection.AppComponent;
import pl.quadetor.model.user.User;
import pl.quadetor.model.user.UserProfileAddress;
import pl.quadetor.model.user.UserProfileCard;
import pl.quadetor.checkout.UserManager;
import pl.quadetor.ui.screens.base.CheckedBasePresenter;

public class UserProfilePresenterImpl extends CheckedBasePresenter<UserProfileView> implements UserProfilePresenter {

    private final UserManager userRepository;

    UserProfilePresenterImpl(UserProfileView view, AppComponent component) {
        super(view, component);
        userRepository = component.getUserManager();
        // Starts as soon as the presenter exists, so the first showUser comes from this call and
        // not from resume.
        runWithPizzaLoader(userRepository.refreshCurrentUser(), this::onUserLoaded, this::onError);
    }

    private void onUserLoaded(User user) {
        view.showUser(user);
    }

    /**
     * Every error is treated alike: the user is sent to the logout prompt and the error counts as
     * handled.
     */
    private boolean onError(Exception exc) {
        view.showLogOutDialog();
        return true;
    }

    @Override
    public void removeCard(UserProfileCard card) {
        // The deletion result is a user, which replaces the whole list through showUser.
        runWithPizzaLoader(userRepository.deleteCreditCard(card.getId()), this::onUserLoaded, this::onError);
    }

    @Override
    public void logOut() {
        // NOTE: We're ignoring server response to the logout request.
        // We just logout and close view.
        runWithPizzaLoader(userRepository.logout(), user -> view.close(), exc -> {
            view.close();
            return true;
        });
    }

    @Override
    public void resume() {
        super.resume();
    }

    @Override
    public void removeAddress(UserProfileAddress address) {
        runWithPizzaLoader(userRepository.deleteAddress(address.getId()), this::onUserLoaded, this::onError);
    }
}

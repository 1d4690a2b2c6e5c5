/*
 * Callbacks the profile presenter uses: show a user, prompt for logout after failure, close.
 */
package pl.quadetor.ui.screens.user.profile;

import pl.quadetor.model.user.User;
import pl.quadetor.ui.screens.base.BaseViewInterface;

public interface UserProfileView extends BaseViewInterface {

    void showUser(User user);

    void showLogOutDialog();

    void close();
}

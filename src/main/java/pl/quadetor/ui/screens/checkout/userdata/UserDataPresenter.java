/*
 * Events the user data view forwards to its presenter: the save tap and each field's edited text.
 */
package pl.quadetor.ui.screens.checkout.userdata;

import pl.quadetor.ui.screens.base.LifecyclePresenter;

public interface UserDataPresenter extends LifecyclePresenter {

    void onSaveClicked();

    void onLastNameChanged(String s);

    void onPhoneChanged(String s);

    void onFirstNameChanged(String s);

    void onEmailChanged(String s);
}

/*
 * Operations the login presenter calls on the screen: reading the trimmed email and password,
 * showing field or login errors, moving focus, and reporting success.
 */
package pl.quadetor.ui.screens.user.login;

import pl.quadetor.shared.InputValidator;
import pl.quadetor.ui.screens.base.BaseViewInterface;

public interface UserLoginView extends BaseViewInterface {

    String getEmail();

    void showLoginError();

    void onLoginSuccess();

    void focusPassword();

    void showPasswordError(InputValidator.Result result);

    void showEmailError(InputValidator.Result result);

    String getPassword();

    void focusEmail();

}

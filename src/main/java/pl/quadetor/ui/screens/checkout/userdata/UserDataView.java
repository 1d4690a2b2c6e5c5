/*
 * Calls the presenter makes on the user data screen: per-field validation errors, prefilling each
 * field, and closing with success. UserDataActivity treats a null error result as clearing that
 * field's error.
 */
package pl.quadetor.ui.screens.checkout.userdata;

import pl.quadetor.shared.InputValidator;
import pl.quadetor.ui.screens.base.BaseViewInterface;

public interface UserDataView extends BaseViewInterface {

    void showFirstNameError(InputValidator.Result result);

    void showLastNameError(InputValidator.Result result);

    void showPhoneError(InputValidator.Result result);

    void showEmailError(InputValidator.Result result);

    void showFirstName(String name);

    void showLastName(String name);

    void showPhone(String phone);

    void showEmail(String email);

    void closeWithSuccess();
}

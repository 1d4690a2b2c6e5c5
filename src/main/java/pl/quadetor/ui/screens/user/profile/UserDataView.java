/*
 * View contract for the personal-data form: setters fill the fields, getters supply raw text for
 * validation and saving, the error methods show InputValidator results per field, and returnResult
 * delivers the saved user.
 */
package pl.quadetor.ui.screens.user.profile;

import pl.quadetor.model.user.User;
import pl.quadetor.shared.InputValidator;
import pl.quadetor.ui.screens.base.BaseViewInterface;

public interface UserDataView extends BaseViewInterface {
    void showFirstName(String firstName);
    void showLastName(String lastName);
    void showEmail(String email);
    void showPhone(String phone);

    String getPhone();
    String getFirstName();
    String getLastName();

    void showFirstNameError(InputValidator.Result result);
    void showLastNameError(InputValidator.Result result);
    void showPhoneError(InputValidator.Result result);

    void returnResult(User user);
}

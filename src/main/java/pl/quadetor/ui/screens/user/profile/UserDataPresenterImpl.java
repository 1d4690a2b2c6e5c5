/*
 * Presenter for the personal-data form. On each resume it fills the fields from the user
 * UserManager holds as current. On save it validates first name, last name and phone, builds a
 * User that keeps the stored id and email, and submits it through runWithPizzaLoader. A successful
 * save hands the returned user to view.returnResult. An InvalidUserDataException is shown as an
 * INVALID phone error and the handler returns true; any other failure goes to view.showError and
 * the handler returns false.
 */
package pl.quadetor.ui.screens.user.profile;

import pl.quadetor.backend.exception.UserAreaExceptionMap;
import pl.quadetor.injection.AppComponent;
import pl.quadetor.model.user.User;
import pl.quadetor.checkout.UserManager;
import pl.quadetor.shared.InputValidator;
import pl.quadetor.shared.InputValidator.Result;
import pl.quadetor.ui.screens.base.CheckedBasePresenter;

public class UserDataPresenterImpl extends CheckedBasePresenter<UserDataView> implements UserDataPresenter {

    /**
     * Shared validator instance; the same object both checks and normalizes the phone.
     */
    private InputValidator validator = InputValidator.getInstance();
    private final UserManager repository;

    UserDataPresenterImpl(UserDataView view, AppComponent component) {
        super(view, component);
        repository = component.getUserManager();
    }

    private User buildUser() {
        String firstName = view.getFirstName();
        String lastName = view.getLastName();
        String phone = view.getPhone();
        // Validation in validatePhone checks the raw text, but the normalized form is what gets
        // saved.
        phone = validator.normalizePhoneNumber(phone);

        // Id and email come from the current user, not the form, so the email field on screen
        // cannot change what is saved.
        return User.builder()
                .setId(repository.getCurrentUser().id())
                .setFirstName(firstName)
                .setLastName(lastName)
                .setPhone(phone)
                .setEmail(repository.getCurrentUser().email())
                .build();
    }

    /**
     * All three checks run before the results are combined, so every invalid field shows its error
     * at once; a chained && would stop at the first failure and leave later fields unmarked.
     */
    private boolean validateInputs() {
        boolean validFirstName = validateFirstName();
        boolean validLastName = validateLastName();
        boolean validPhone = validatePhone();
        return validFirstName && validLastName && validPhone;
    }

    private boolean validateFirstName() {
        Result result = validator.validateName(view.getFirstName());
        if (result.equals(Result.OK)) return true;
        else {
            view.showFirstNameError(result);
            return false;
        }
    }

    private boolean validateLastName() {
        Result result = validator.validateName(view.getLastName());
        if (result.equals(Result.OK)) return true;
        else {
            view.showLastNameError(result);
            return false;
        }
    }

    private boolean validatePhone() {
        Result result = validator.validatePhoneNumber(view.getPhone());
        if (result.equals(Result.OK)) return true;
        else {
            view.showPhoneError(result);
            return false;
        }
    }

    @Override
    public void saveUser() {
        // If any field fails, nothing is sent and the per-field errors remain on screen.
        if (validateInputs()) {
            User user = buildUser();
            runWithPizzaLoader(
                    repository.saveUser(user),
                    u -> view.returnResult(u),
                    exc -> {
                        // A server rejection of the user data is shown on the phone field rather
                        // than as a general error.
                        if (exc instanceof UserAreaExceptionMap.InvalidUserDataException) {
                            view.showPhoneError(Result.INVALID);
                            return true;
                        }
                        view.showError(exc);
                        return false;
                    }
            );
        }
    }

    @Override
    public void resume() {
        super.resume();
        // Runs on every resume, so any text typed before the screen paused is replaced with the
        // stored values.
        fillView(repository.getCurrentUser());
    }

    private void fillView(User user) {
        view.showFirstName(user.firstName());
        view.showLastName(user.lastName());
        view.showPhone(user.phone());
        view.showEmail(user.email());
    }
}

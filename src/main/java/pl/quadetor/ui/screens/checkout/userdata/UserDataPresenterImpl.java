/*
 * Keeps the trimmed text of the four user fields as the view reports edits, validates them on
 * save, and submits a User built from them to the cart service. On success the user is stored
 * through UserManager and the view closes. On a discount-code phone-number failure the user is
 * kept as pending, and the next resume refills the fields and submits again. The fields change
 * only through the on*Changed callbacks, so save always validates whatever the view last reported.
 */
package pl.quadetor.ui.screens.checkout.userdata;

import pl.quadetor.backend.exception.CartExceptionMap;
import pl.quadetor.checkout.CartService;
import pl.quadetor.checkout.UserManager;
import pl.quadetor.injection.AppComponent;
import pl.quadetor.model.user.User;
import pl.quadetor.shared.InputValidator;
import pl.quadetor.ui.screens.base.BasePresenter;

public class UserDataPresenterImpl extends BasePresenter<UserDataView> implements UserDataPresenter {

    private final UserManager userStorage;
    /**
     * Starts empty, so saving an untouched form validates empty strings.
     */
    private String firstName = "";
    private String lastName = "";
    private String phone = "";
    private String email = "";

    private InputValidator inputValidator = InputValidator.getInstance();
    private boolean awaitingPhoneConfirmation = false;
    private User pendingUser = null;

    private final CartService cartService;

    UserDataPresenterImpl(UserDataView view, AppComponent component) {
        super(view, component);
        this.cartService = component.getCartService();
        this.userStorage = component.getUserManager();
    }

    /**
     * Each validator runs before the results are combined, so every invalid field shows its error
     * in one pass. Chaining the calls with && would stop at the first failure.
     */
    private boolean validateAll() {
        boolean firstNameValid = validateFirstName();
        boolean lastNameValid = validateLastName();
        boolean phoneValid = validatePhone();
        boolean emailValid = validateEmail();

        return firstNameValid && lastNameValid && phoneValid && emailValid;
    }

    /**
     * Only non-OK results reach the view. An OK result does not clear an old error; the activity's
     * text watcher clears it on the next edit.
     */
    private boolean validateEmail() {
        InputValidator.Result result = inputValidator.validateEmail(email);

        if (result.equals(InputValidator.Result.OK))
            return true;

        view.showEmailError(result);
        return false;
    }

    private boolean validateFirstName() {
        InputValidator.Result result = inputValidator.validateName(firstName);

        if (result.equals(InputValidator.Result.OK))
            return true;

        view.showFirstNameError(result);
        return false;
    }

    private boolean validateLastName() {
        InputValidator.Result result = inputValidator.validateName(lastName);

        if (result.equals(InputValidator.Result.OK))
            return true;

        view.showLastNameError(result);
        return false;
    }

    private boolean validatePhone() {
        InputValidator.Result result = inputValidator.validatePhoneNumber(phone);

        if (result.equals(InputValidator.Result.OK))
            return true;

        view.showPhoneError(result);
        return false;
    }
    @Override
    public void onSaveClicked() {

        if (validateAll()) {
            // Only the User sent to the cart service carries the normalized phone. The presenter's
            // phone field keeps the text as typed.
            User user = User.builder()
                    .setFirstName(firstName)
                    .setLastName(lastName)
                    .setEmail(email)
                    .setPhone(inputValidator.normalizePhoneNumber(phone))
                    .build();

                // The success callback stores the user only after the cart service has accepted
                // it, then closes the screen. The error callback returns true after it has shown
                // the email or format error itself, and false for every other exception, including
                // the discount-code case.
                runWithPizzaLoader(
                        cartService.assignUser(user),
                        (cart) -> {
                            userStorage.saveUser(user);
                            view.closeWithSuccess();
                        },
                        (exception) -> {
                            if (exception instanceof CartExceptionMap.InvalidEmailException) {
                                view.showEmailError(InputValidator.Result.INVALID);
                                return true;
                            } else if (exception instanceof CartExceptionMap.InvalidDataFormatException) {
                                view.showError(exception);
                                return true;
                            } else if (exception instanceof CartExceptionMap.DiscountCodeUsageWrongPhoneNumberException) {
                                // Remember the user so saving can be retried on the next resume
                                pendingUser = user;
                                awaitingPhoneConfirmation = true;
                            }
                            return false;
                        }
                );
        }
    }

    @Override
    public void onLastNameChanged(String s) {
        // Each field is stored trimmed, so "  Ann " becomes "Ann" and surrounding spaces never
        // reach validation or the User.
        lastName = s.trim();
    }

    @Override
    public void onPhoneChanged(String s) {
        phone = s.trim();
    }

    @Override
    public void onFirstNameChanged(String s) {
        firstName = s.trim();
    }

    @Override
    public void onEmailChanged(String s) {
        email = s.trim();
    }

    @Override
    public void resume() {
        super.resume();
        User user = userStorage.getCurrentUser();
        if (user != null) {
            view.showFirstName(user.firstName());
            view.showLastName(user.lastName());
            view.showPhone(user.phone());
            view.showEmail(user.email());
        }
        // This runs after the stored user is shown, so pending values override it. onSaveClicked
        // reads the firstName to email fields rather than pendingUser, so the retry submits
        // whatever those fields hold after the show calls.
        if (awaitingPhoneConfirmation && pendingUser != null) {
            view.showFirstName(pendingUser.firstName());
            view.showLastName(pendingUser.lastName());
            view.showPhone(pendingUser.phone());
            view.showEmail(pendingUser.email());
            onSaveClicked();
            // The flags are reset after the retry has started, so one discount-code failure leads
            // to a single automatic resubmission on this resume.
            awaitingPhoneConfirmation = false;
            pendingUser = null;
        }
    }
}

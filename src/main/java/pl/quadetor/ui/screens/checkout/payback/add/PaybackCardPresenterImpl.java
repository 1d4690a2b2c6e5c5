/*
 * Validates a Payback card number, then saves it to the cart through CartService or to the user
 * profile through UserManager, chosen by fromProfile. The cart path also stores the returned cart
 * and the new card in checkout state before telling the view. A failed validation is shown through
 * showValidationError, and no request is made.
 */
package pl.quadetor.ui.screens.checkout.payback.add;

import pl.quadetor.checkout.CartService;
import pl.quadetor.checkout.UserManager;
import pl.quadetor.injection.AppComponent;
import pl.quadetor.model.cart.PaybackCard;
import pl.quadetor.shared.InputValidator;
import pl.quadetor.shared.holders.CheckoutState;
import pl.quadetor.ui.screens.base.BasePresenter;

public class PaybackCardPresenterImpl extends BasePresenter<PaybackCardView> implements PaybackCardPresenter {

    private final CheckoutState localStorage;
    private final CartService cartService;
    private final UserManager userRepository;
    private InputValidator validator = InputValidator.getInstance();

    PaybackCardPresenterImpl(PaybackCardView view, AppComponent injector) {
        super(view, injector);
        localStorage = injector.getCheckoutState();
        cartService = injector.getCartService();
        userRepository = injector.getUserManager();
    }

    @Override
    public void create() {
        super.create();
    }

    private boolean validateCardNumber(String cardNumber) {
        InputValidator.Result res = validator.checkPaybackCardNumber(cardNumber);
        // Any result other than OK goes to the view and stops the save.
        if (!res.equals(InputValidator.Result.OK)) {
            view.showValidationError(res);
            return false;
        }
        return true;
    }

    @Override
    public void saveCard(String cardNumber, boolean fromProfile) {
        if (validateCardNumber(cardNumber)) {
            // The card is built from the number exactly as the activity passed it.
            PaybackCard newCard = new PaybackCard(cardNumber);
            if (!fromProfile) {
                // Only a success callback is passed here.
                runWithPizzaLoader(cartService.addPaybackCard(newCard), (cart) -> {
                    // The cart and the card are both stored in checkout state before the activity
                    // is told to finish.
                    localStorage.setCart(cart);
                    localStorage.savePaybackCard(newCard);
                    view.onCardSaved(newCard);
                });
            } else {
                // The profile path sends the number string rather than the PaybackCard and does
                // not touch checkout state.
                runWithPizzaLoader(userRepository.editPaybackFromProfile(cardNumber), (user) -> {
                    view.onUserSaved(user);
                });
            }
        }
    }
}

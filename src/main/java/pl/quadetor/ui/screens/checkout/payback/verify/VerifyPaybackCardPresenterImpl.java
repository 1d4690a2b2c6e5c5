/*
 * Presenter for Payback card verification. On create it reads the cart's Payback card from the
 * checkout state and, if there is one, pre-fills and locks the card number. verifyCard checks the
 * birth date and zip code, builds a PaybackCard from the three field values and pays through the
 * cart service. It opens order status on success and maps known Payback failures to view errors.
 */
package pl.quadetor.ui.screens.checkout.payback.verify;

import pl.quadetor.backend.exception.OrderExceptionMap;
import pl.quadetor.injection.AppComponent;
import pl.quadetor.model.cart.PaybackCard;
import pl.quadetor.checkout.CartService;
import pl.quadetor.shared.InputValidator;
import pl.quadetor.shared.holders.CheckoutState;
import pl.quadetor.ui.screens.base.BasePresenter;

public class VerifyPaybackCardPresenterImpl extends BasePresenter<VerifyPaybackCardView> implements VerifyPaybackCardPresenter {

	private InputValidator validator = InputValidator.getInstance();
	private final CheckoutState session;
	private final CartService paymentService;

	VerifyPaybackCardPresenterImpl(VerifyPaybackCardView view, AppComponent component) {
		super(view, component);
		session = component.getCheckoutState();
		paymentService = component.getCartService();
	}

	private boolean validateInputs() {
		// The birth date is only checked for emptiness, since the picker supplies its format.
		// Checks stop at the first failing field, so at most one error shows, and the card number
		// is not checked here.
		InputValidator.Result birthDateError = view.getBirthDate().isEmpty() ? InputValidator.Result.EMPTY : InputValidator.Result.OK;
		if (!birthDateError.equals(InputValidator.Result.OK)) {
			view.showBirthDateError(birthDateError);
			return false;
		}

		InputValidator.Result zipCodeError = validator.validatePostalCode(view.getZipCode());
		if (!zipCodeError.equals(InputValidator.Result.OK)) {
			view.showZipCodeError(zipCodeError);
			return false;
		}

		return true;
	}

	private boolean serviceErrorHandler(Throwable t) {
		// Returns true only for the four Payback exceptions it turns into view errors, and false
		// for anything else.
		if (t instanceof OrderExceptionMap.InvalidPaybackCardCredentialsException) {
			view.showInvalidCredentialsError();
			return true;
		} else if (t instanceof OrderExceptionMap.BlockedPaybackCardException) {

			view.showBlockedCardError();
			return true;
		} else if (t instanceof OrderExceptionMap.InsufficientPaybackPointsException) {
			view.showInsufficientPointsError();
			return true;
		} else if (t instanceof OrderExceptionMap.InvalidAmountForPaybackPaymentException) {
			view.showInvalidAmountError();
			return true;
		}

		return false;
	}

	private void payWithCard(PaybackCard card) {
		// The second argument to payWithPayback is always null here, and the cart id is read from
		// the checkout state when the confirmation arrives.
		runWithPizzaLoader(paymentService.payWithPayback(card, null),
				orderConfirmation -> view.openOrderStatus(orderConfirmation, session.getCart().getId()),
				(throwable) -> {
					if (serviceErrorHandler(throwable)) {
						return true;
					}
					return false;
				});
	}

	@Override
	public void create() {
		super.create();

		PaybackCard paybackCard = session.getCart().getPaybackCard();

		if (paybackCard != null) {
			view.setCardNumber(paybackCard.getNumber());
			view.setInputEnabled(false);
		} else {
			view.setInputEnabled(true);
		}
	}

	@Override
	public void verifyCard() {
		if (validateInputs()) {
			payWithCard(new PaybackCard.Builder().number(view.getCardNumber()).dateOfBirth(view.getBirthDate()).postalCode(view.getZipCode()).build());
		}
	}
}

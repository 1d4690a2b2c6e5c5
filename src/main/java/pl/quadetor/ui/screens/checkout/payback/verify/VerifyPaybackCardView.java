/*
 * Operations the presenter uses on the verify screen: getters for the three field texts, per-field
 * error display driven by a validation result, service error display, order status navigation and
 * card number locking.
 */
package pl.quadetor.ui.screens.checkout.payback.verify;

import pl.quadetor.model.order.OrderConfirmation;
import pl.quadetor.shared.InputValidator;
import pl.quadetor.ui.screens.base.BaseViewInterface;

public interface VerifyPaybackCardView extends BaseViewInterface {
	/**
	 * Shows invalid credential error on the view
	 */
	void showInvalidCredentialsError();

	void openOrderStatus(OrderConfirmation confirmation, String cartId);

	void showNumberError(InputValidator.Result result);

	void showBirthDateError(InputValidator.Result result);

	void showZipCodeError(InputValidator.Result result);

	String getZipCode();

	String getBirthDate();

	String getCardNumber();

	void setCardNumber(String cardNumber);

	void setInputEnabled(boolean enabled);

	void showInvalidAmountError();

	void showInsufficientPointsError();

	void showBlockedCardError();
}

/*
 * Callbacks for the card screen. Which success method fires depends on the profile flag, and
 * non-OK validation results arrive through showValidationError.
 */
package pl.quadetor.ui.screens.checkout.payback.add;

import pl.quadetor.model.cart.PaybackCard;
import pl.quadetor.model.user.User;
import pl.quadetor.shared.InputValidator;
import pl.quadetor.ui.screens.base.BaseViewInterface;

public interface PaybackCardView extends BaseViewInterface {
    void onCardSaved(PaybackCard card);
    void onUserSaved(User user);
    void showValidationError(InputValidator.Result result);
}

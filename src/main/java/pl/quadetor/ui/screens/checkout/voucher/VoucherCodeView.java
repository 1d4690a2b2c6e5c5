/*
 * Callbacks the voucher presenter uses to show one error per rejection reason, to clear the field
 * error, or to return an applied code with its updated cart.
 */
package pl.quadetor.ui.screens.checkout.voucher;

import pl.quadetor.model.cart.Cart;
import pl.quadetor.ui.screens.base.BaseViewInterface;

public interface VoucherCodeView extends BaseViewInterface {
    void showInvalidCodeError();
    void clearCodeError();
    void onVoucherApplied(String code, Cart cart);
    void showInvalidForRestaurantError();
    void showMinCartValueError();
    void showInvalidFoodTypeError();
    void showNotApplicableError();
    void showUsageLimitError();
    void showInvalidPlatformError();
    void showInvalidCityError();
    void showAcquisitionOnlyError();
    void showExpiredError();
}

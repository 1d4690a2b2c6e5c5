/*
 * Actions the checkout view can ask of its presenter beyond the lifecycle calls: loading and
 * redrawing the cart, transport, payment and preorder choices, consent flags, and placing the
 * order with its login, BLIK and SMS steps.
 */
package pl.quadetor.ui.screens.checkout;

import pl.quadetor.model.cart.Cart;
import pl.quadetor.model.payment.Payments;
import pl.quadetor.model.restaurant.TransportType;
import pl.quadetor.model.restaurant.schedule.WeekTime;
import pl.quadetor.model.user.User;
import pl.quadetor.ui.screens.base.LifecyclePresenter;

public interface CheckoutPresenterContract extends LifecyclePresenter {
    User getUser();

    void showPreorderTimes();

    void setTermsAccepted(boolean checked);

    void setMarketingAgreement(boolean checked);

    void selectTransportType(TransportType transport);

    void selectPaymentMethod(Payments.PaymentSettingItem item);

    void selectPreorderTime(WeekTime weekTime);

    void placeOrder(boolean blikMode);

    boolean isBlikOneClickAvailable();

    /**
     * Applies the login check first, while placeOrder skips it and validates the order directly.
     */
    void onPlaceOrderClicked(boolean blikMode);

    void onUserChanged(User user);

    void setSmsVerificationCode(String code);

    boolean isSmsVerificationRequired();

    void selectBlikApplication(int key);

    void checkLoginRequired();

    void reloadCart();

    void loadCart();

    void showCart(final Cart result);
}

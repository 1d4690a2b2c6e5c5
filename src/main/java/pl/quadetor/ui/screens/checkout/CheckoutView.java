/*
 * Operations the checkout presenter calls to draw the screen, read input and move to other
 * screens. Most take data straight from a Cart or the shared checkout state. The presenter's
 * showCart calls a fixed run of them, ending with showOrderSummary.
 */
package pl.quadetor.ui.screens.checkout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import pl.quadetor.model.Address;
import pl.quadetor.model.cart.CartItem;
import pl.quadetor.model.cart.CartItemsContainer;
import pl.quadetor.model.cart.LoginRequired;
import pl.quadetor.model.order.OrderConfirmation;
import pl.quadetor.model.payment.Payments;
import pl.quadetor.model.restaurant.TransportType;
import pl.quadetor.model.restaurant.schedule.WeekTime;
import pl.quadetor.model.user.User;
import pl.quadetor.ui.dialog.ErrorType;
import pl.quadetor.ui.screens.base.BaseViewInterface;

public interface CheckoutView extends BaseViewInterface {
    void showOrderConfirmation(OrderConfirmation confirmation, String cartId);

    void showSelectedTransportType(TransportType transportType);

    void showTransportTypes(List<TransportType> types);

    void showPaymentMethods(ArrayList<Payments.PaymentSettingItem> items, Payments.PaymentSettingItem selectedPayment);

    void setAddressVisible(boolean visible);

    void showRestaurantName(String restaurantName);

    void showError(ErrorType errorType);

    /**
     * The presenter passes a Cart here, both from showCart and from the payment-method callback.
     */
    void showCartSummary(CartItemsContainer cart, Payments.PaymentSettingItem paymentMethod);

    void showUser(User user);

    /**
     * Read by placeOrder only in BLIK code mode. It must not return null, because its length is
     * checked directly, and fewer than six characters is rejected.
     */
    String getBlikCode();

    void navigateToAddress();

    void showDiscountItem(CartItem discountItem);

    void showDeliveryAddress(Address address);

    void setPreorderAvailable(boolean available);

    void setMarketingChecked(boolean checked);

    void showPreorderWeekTimes(List<WeekTime> preorderWeekTimes);

    void showPreOrderTime(String formatTime);

    void setBlikOneClickEnabled(boolean blikMode);

    void setTermsChecked(boolean termsChecked);

    void showMessageToRestaurant(String messageToRestaurant);

    void showOrderSummary();

    /**
     * Each key shown here comes back through selectBlikApplication when the user picks an entry.
     */
    void showBlikApplications(Map<Integer, String> alternativesMap);

    void showLoginDialog(int message, LoginRequired loginRequired);

    /**
     * Unlike showLoginDialog, it also carries the blikMode of the order the user tried to place.
     */
    void showLoginDialogForOrder(int message, boolean blikMode, LoginRequired loginRequired);

    void showSmsVerification();
    void showDotpayError(String message);

    /**
     * Called by checkLoginRequired when no login is needed.
     */
    void proceedWithOrder();

}

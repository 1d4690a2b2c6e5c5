/*
 * Display operations the order status presenter calls on its screen, implemented by
 * OrderStatusActivity. Most of them put one value into one view, while showStatus may also open a
 * pay-again dialog and scheduleRateReminder sets an alarm.
 */
package pl.quadetor.ui.screens.orderstatus;

import java.util.List;

import org.joda.time.DateTime;

import pl.quadetor.backend.mappers.OrderStatus;
import pl.quadetor.model.Address;
import pl.quadetor.model.cart.CartItem;
import pl.quadetor.model.order.OrderConfirmation;
import pl.quadetor.model.payment.Payments;
import pl.quadetor.model.poll.PollOption;
import pl.quadetor.model.restaurant.TransportType;
import pl.quadetor.model.restaurant.single.Restaurant;
import pl.quadetor.storage.AppPreferenceStore;
import pl.quadetor.ui.screens.base.BaseViewInterface;

public interface OrderStatusView extends BaseViewInterface {
    /**
     * The amounts are ints formatted with FormatUtils.formatPrice, and a discount of 0 hides the
     * discount row.
     */
    void showCart(List<CartItem> cartItems, int price,int discount,int deliveryPrice);

    void showStatus(OrderStatus status, final DateTime confirmationTime,
                    final TransportType transportType, Payments.PaymentSettingItem paymentMethod);

    void initAppRater(AppPreferenceStore appPreferenceStorage);

    void scheduleRateReminder(OrderConfirmation orderConfirmation, DateTime confirmationTime);

    void showPollOptions(List<PollOption> options);

    /**
     * Requires initAppRater first, because the rater object is created there.
     */
    void showAppRater();

    void dismissPollDialog();

    void showDeliveryAddress(Address address);

    void showRestaurant(Restaurant restaurant);

    void setRegisterVisible(boolean visible);

    void showOrderId(String orderId);
}

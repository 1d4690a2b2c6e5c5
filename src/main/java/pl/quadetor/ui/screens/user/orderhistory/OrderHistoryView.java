/*
 * Screen operations the presenter drives: showing the order list, opening the restaurant with or
 * without a past order, opening the rating screen, and two yes/no dialogs whose yes runs the given
 * action.
 */
package pl.quadetor.ui.screens.user.orderhistory;

import java.util.List;

import pl.quadetor.model.order.Order;
import pl.quadetor.model.order.OrderConfirmation;
import pl.quadetor.model.order.OrderRestaurantPair;
import pl.quadetor.ui.screens.base.BaseViewInterface;

public interface OrderHistoryView extends BaseViewInterface {
    void showOrders(List<OrderRestaurantPair> orderRestaurantPairs);
    void openRestaurantWithOrder(long restaurantId, Order order);
    void openOrderRating(OrderConfirmation orderConfirmation);
    void openRestaurant(long id);
    void showClosedRestaurantDialog(Runnable onYes);
    void showTakeawayOnlyDialog(Runnable onYes);
}

/*
 * Callbacks the screen forwards from list rows: one for the order-again button, one for the rate
 * button.
 */
package pl.quadetor.ui.screens.user.orderhistory;

import pl.quadetor.model.order.OrderRestaurantPair;
import pl.quadetor.ui.screens.base.LifecyclePresenter;

public interface OrderHistoryPresenter extends LifecyclePresenter {
    void onOrderClicked(OrderRestaurantPair orderRestaurantPair);
    void onRateClicked(OrderRestaurantPair orderRestaurantPair);
}

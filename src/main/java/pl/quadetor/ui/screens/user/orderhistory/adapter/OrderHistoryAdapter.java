/*
 * Turns order-restaurant pairs into list rows that each carry the same two tap listeners, and
 * replaces the whole list on every call.
 */
package pl.quadetor.ui.screens.user.orderhistory.adapter;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import pl.quadetor.model.order.OrderRestaurantPair;

public class OrderHistoryAdapter extends FlexibleAdapter<AbstractFlexibleItem> {

    public OrderHistoryAdapter() {
        // Starts with no rows until setOrders runs.
        super(Collections.emptyList());
    }

    public void setOrders(List<OrderRestaurantPair> orderRestaurantPairs,
                          OrderHistoryItem.OnOrderActionListener orderAgainListener,
                          OrderHistoryItem.OnOrderActionListener rateOrderListener) {
        List<AbstractFlexibleItem> objects = new ArrayList<>();
        for (OrderRestaurantPair orderRestaurantPair : orderRestaurantPairs) {
            objects.add(new OrderHistoryItem(orderRestaurantPair, orderAgainListener, rateOrderListener));
        }

        // The full data set is swapped, then every row is redrawn.
        updateDataSet(objects);
        notifyDataSetChanged();
    }
}

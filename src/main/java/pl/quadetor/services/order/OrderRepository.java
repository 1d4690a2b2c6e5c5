/*
 * Asynchronous order operations: placing an order from a cart, optionally with a BLIK code,
 * listing a user's orders, fetching one order by its confirmation, and rating it.
 */
package pl.quadetor.services.order;

import bolts.Task;

import java.util.List;

import pl.quadetor.model.cart.Cart;
import pl.quadetor.model.order.Order;
import pl.quadetor.model.order.OrderConfirmation;
import pl.quadetor.model.order.OrderRating;
import pl.quadetor.model.user.User;

public interface OrderRepository {

    Task<OrderConfirmation> placeOrder(Cart cart);

    Task<OrderConfirmation> placeBlikOrder(Cart cart, String blikCode);

    Task<List<Order>> getOrders(User user);

    Task<Order> getOrder(OrderConfirmation orderConfirmation);

    Task<Void> rateOrder(OrderConfirmation orderConfirmation, OrderRating orderRating);
}

/*
 * Groups the order and poll calls used after checkout. Most methods forward straight to
 * OrderRepository or PollRepository and return their task. loadOrderWithRestaurant chains
 * loadOrder with a restaurant lookup by the order's restaurant id and combines both results into
 * one pair.
 */
package pl.quadetor.checkout;

import bolts.Capture;
import bolts.Continuation;
import bolts.Task;

import java.util.List;

import pl.quadetor.model.order.Order;
import pl.quadetor.model.order.OrderConfirmation;
import pl.quadetor.model.order.OrderRating;
import pl.quadetor.model.order.OrderRestaurantPair;
import pl.quadetor.model.poll.PollOption;
import pl.quadetor.model.restaurant.single.Restaurant;
import pl.quadetor.services.poll.PollRepository;
import pl.quadetor.services.order.OrderRepository;
import pl.quadetor.services.restaurant.RestaurantService;

public class OrderFacade {

    private final OrderRepository orderService;
    private final RestaurantService restaurantService;
    private final PollRepository pollService;

    public OrderFacade(OrderRepository orderService, RestaurantService restaurantService,
                       PollRepository pollService) {

        this.orderService = orderService;
        this.restaurantService = restaurantService;
        this.pollService = pollService;
    }

    public Task<OrderRestaurantPair> loadOrderWithRestaurant(OrderConfirmation orderConfirmation) {
        // The second continuation receives only the restaurant task, so this Capture carries the
        // order between the two steps. It is filled before the restaurant request starts, so it
        // holds the order whenever the pair is built.
        final Capture<Order> source = new Capture<>();

        return loadOrder(orderConfirmation).onSuccessTask(new Continuation<Order, Task<Restaurant>>() {
            @Override
            public Task<Restaurant> then(Task<Order> task) {
                Order order = task.getResult();
                source.set(order);
                return restaurantService.getRestaurant(order.getRestaurantId());
            }
        }).onSuccess(new Continuation<Restaurant, OrderRestaurantPair>() {
            @Override
            public OrderRestaurantPair then(Task<Restaurant> task) {
                Order order = source.get();
                Restaurant restaurant = task.getResult();
                return new OrderRestaurantPair(order, restaurant);
            }
        });
    }

    public Task<Order> loadOrder(OrderConfirmation orderConfirmation) {
        return orderService.getOrder(orderConfirmation);
    }

    public Task<Void> rateOrder(OrderConfirmation orderConfirmation, OrderRating rating) {
        return orderService.rateOrder(orderConfirmation, rating);
    }

    public Task<List<PollOption>> loadPollOptions() {
        return pollService.getOptions();
    }

    public Task<Void> submitPollAnswer(OrderConfirmation orderConfirmation, PollOption option) {
        return pollService.submitAnswer(orderConfirmation, option);
    }
}

/*
 * Loads the stored user's order history together with each order's restaurant. Orders are fetched
 * first, then all their restaurants in one batch request. When both succeed, the orders are sorted
 * newest first and each is matched to its restaurant by id, giving exactly one pair per order,
 * with null where nothing matches. A Capture carries the order list across the two continuations.
 */
package pl.quadetor.checkout;

import bolts.Capture;
import bolts.Continuation;
import bolts.Task;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import pl.quadetor.storage.AppPreferenceStore;
import pl.quadetor.model.order.Order;
import pl.quadetor.model.order.OrderRestaurantPair;
import pl.quadetor.model.restaurant.single.Restaurant;
import pl.quadetor.services.order.OrderRepository;
import pl.quadetor.services.restaurant.RestaurantService;

public class OrderRestaurantLoader {

    private final OrderRepository orderService;
    private final RestaurantService restaurantService;
    private final AppPreferenceStore sessionProvider;

    public OrderRestaurantLoader(OrderRepository orderService, RestaurantService restaurantService,
                                 AppPreferenceStore sessionStore) {

        this.orderService = orderService;
        this.restaurantService = restaurantService;
        this.sessionProvider = sessionStore;
    }

    public Task<List<OrderRestaurantPair>> loadOrderRestaurantPairs() {

        final Capture<List<Order>> source = new Capture<>();

        // The user is read from the preference store each time this method is called.
        Task<List<Order>> rt = orderService.getOrders(sessionProvider.getUser());

        return rt.onSuccessTask(new Continuation<List<Order>, Task<List<Restaurant>>>() {
            @Override
            public Task<List<Restaurant>> then(Task<List<Order>> task) {
                List<Order> allOrders = task.getResult();

                source.set(allOrders);

                // Ids are deduplicated, so each restaurant is requested once however many orders
                // it has.
                List<Long> restaurantIds = extractRestaurantIds(allOrders);

                return restaurantService.getRestaurantsByIds(restaurantIds);
            }
        }).onSuccess(new Continuation<List<Restaurant>, List<OrderRestaurantPair>>() {
            @Override
            public List<OrderRestaurantPair> then(Task<List<Restaurant>> task) {
                List<Order> allOrders = source.get();

                // Newest orders first
                Collections.sort(allOrders, new Comparator<Order>() {
                    @Override
                    public int compare(Order o1, Order o2) {
                        // Returns 1 when o1 is older, which places o1 after o2. For example, an
                        // order created at 10:00 goes after one created at 12:00. Equal dates give
                        // 0, and Collections.sort is stable, so such orders keep their fetched
                        // order.
                        if (o1.getCreatedDate().isBefore(o2.getCreatedDate())) {
                            return 1;
                        }
                        return o2.getCreatedDate().isBefore(o1.getCreatedDate()) ? -1 : 0;
                    }
                });

                List<Restaurant> allRestaurants = task.getResult();
                // The pairs follow the sorted order list, not the order of the restaurant list.
                return pairOrdersWithRestaurants(allOrders, allRestaurants);
            }
        });
    }

    /**
     * The HashSet drops repeats; orders at restaurants 4, 4 and 9 give the ids 4 and 9, in no
     * particular order.
     */
    private List<Long> extractRestaurantIds(List<Order> allOrders) {
        Set<Long> restaurantIds = new HashSet<>();
        for (Order order : allOrders) {
            restaurantIds.add(order.getRestaurantId());
        }
        return new ArrayList<>(restaurantIds);
    }

    // Orders whose restaurant is missing from the list get paired with null
    private List<OrderRestaurantPair> pairOrdersWithRestaurants(List<Order> allOrders, List<Restaurant> allRestaurants) {
        List<OrderRestaurantPair> pairs = new ArrayList<>();
        for (Order order : allOrders) {

            // Counts visited restaurants so a null pair is added only after the last one fails to
            // match. With an empty restaurant list the inner loop never runs, so the order is
            // paired with null here.
            if (allRestaurants.isEmpty()) {
                pairs.add(new OrderRestaurantPair(order, null));
            }
            int i = 0;
            // The first restaurant whose id matches wins and ends the scan. For example, an order
            // for id 7 checked against restaurants 3 and 5 finds no match by i = 2, which equals
            // the size, so the order is paired with null.
            for (Restaurant restaurant : allRestaurants) {
                i++;
                if (order.getRestaurantId() == restaurant.getId()) {
                    pairs.add(new OrderRestaurantPair(order, restaurant));
                    break;
                } else if (i == allRestaurants.size()) {
                    pairs.add(new OrderRestaurantPair(order, null));
                }
            }
        }
        return pairs;
    }
}

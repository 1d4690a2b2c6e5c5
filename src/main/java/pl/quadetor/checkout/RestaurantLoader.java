/*
 * Loads one restaurant by the id set through setRestaurantId, then fetches its menu, delivery
 * conditions, settings and reviews in a fixed sequence. Each piece is published on the event bus
 * instead of being returned. The chosen restaurant is stored in CheckoutState before any detail
 * request is made. Each step is chained with onSuccessTask, so an unhandled failure skips all
 * later steps and leaves the returned task faulted. Two expected not-found errors are instead
 * turned into fallback values.
 */
package pl.quadetor.checkout;

import bolts.Task;

import java.util.Collections;
import java.util.List;

import pl.quadetor.backend.exception.MenuExceptionMap;
import pl.quadetor.backend.exception.RestaurantExceptionMap;
import pl.quadetor.model.Address;
import pl.quadetor.model.delivery.DeliveryConditions;
import pl.quadetor.model.restaurant.Review;
import pl.quadetor.model.restaurant.menu.Menu;
import pl.quadetor.model.restaurant.single.Restaurant;
import pl.quadetor.model.restaurant.single.RestaurantSettings;
import pl.quadetor.services.menu.MenuRepository;
import pl.quadetor.services.restaurant.RestaurantService;
import pl.quadetor.shared.bus.events.DeliveryConditionsEvent;
import pl.quadetor.shared.bus.events.RestaurantEvent;
import pl.quadetor.shared.bus.events.RestaurantMenuEvent;
import pl.quadetor.shared.bus.events.ReviewsEvent;
import pl.quadetor.shared.network.EventBusApi;
import pl.quadetor.shared.holders.CheckoutState;

public class RestaurantLoader {
    private final RestaurantService restaurantService;
    private final MenuRepository menuService;
    private EventBusApi eventBus;
    private CheckoutState addressStore;

    /**
     * -1 marks that no id has been set; loadRestaurant refuses to run while it holds this value.
     */
    private long restaurantId = -1;

    public RestaurantLoader(EventBusApi eventBus, CheckoutState addressStore, RestaurantService restaurantService, MenuRepository menuService) {
        this.eventBus = eventBus;
        this.addressStore = addressStore;
        this.restaurantService = restaurantService;
        this.menuService = menuService;
    }

    private Task<Restaurant> selectRestaurant(final Restaurant restaurant) {
        addressStore.setRestaurant(restaurant);
        eventBus.post(new RestaurantEvent(restaurant));
        return Task.forResult(restaurant);
    }

    private Task<DeliveryConditions> fetchDeliveryConditions(Restaurant restaurant, Address address) {
        return restaurantService.getDeliveryConditions(restaurant, address);
    }

    /**
     * Skipped, with no event posted and settings left untouched, when CheckoutState holds no
     * address.
     */
    private Task<Restaurant> loadDeliveryConditions(final Restaurant restaurant) {
        if (addressStore.getAddress() == null) {
            return Task.forResult(restaurant);
        }

        // Missing delivery conditions are posted as null instead of failing the chain
        return fetchDeliveryConditions(restaurant, addressStore.getAddress())
                .continueWithTask(t -> t.isFaulted() && t.getError() instanceof RestaurantExceptionMap.DeliveryConditionsNotFoundException ? Task.forResult((DeliveryConditions) null) : t)
                .onSuccess(t -> {
                    eventBus.post(new DeliveryConditionsEvent(t.getResult()));
                    return restaurant;
                })
                .onSuccessTask(t -> fetchSettings(restaurant).continueWith(t2 -> {
                    restaurant.setRestaurantSettings(t2.getResult());
                    return restaurant;
                }));
    }

    private Task<RestaurantSettings> fetchSettings(Restaurant restaurant) {
        return restaurantService.getRestaurantSettings(restaurant);
    }


    private Task<List<Review>> fetchReviews(Restaurant restaurant) {
        return restaurantService.getReviews(restaurant);
    }

    private Task<Menu> fetchMenu(Restaurant restaurant) {
        // A restaurant without a menu gets an empty one
        return menuService.getMenu(restaurant)
                .continueWithTask(t -> (t.isFaulted() && t.getError() instanceof MenuExceptionMap.MenuNotFoundException ? Task.forResult(new Menu(Collections.emptyList())) : t));
    }


    /**
     * Reviews come last, so their failure faults the returned task only after all other events
     * have been posted.
     */
    private Task<Restaurant> loadReviews(final Restaurant restaurant) {
        return fetchReviews(restaurant).onSuccess(t -> {
            eventBus.post(new ReviewsEvent(t.getResult()));
            return restaurant;
        });
    }

    private Task<Restaurant> loadMenu(final Restaurant restaurant) {
        return fetchMenu(restaurant).onSuccess(t -> {
            eventBus.post(new RestaurantMenuEvent(restaurant, t.getResult()));
            return restaurant;
        });
    }

    /**
     * Events are posted in this order: RestaurantEvent, RestaurantMenuEvent,
     * DeliveryConditionsEvent, then ReviewsEvent. A menu failure other than not-found means no
     * delivery or review request is made.
     */
    private Task<Restaurant> loadRestaurantDetails(final Restaurant restaurant) {

        return selectRestaurant(restaurant)
                .onSuccessTask(t -> loadMenu(restaurant))
                .onSuccessTask(t -> loadDeliveryConditions(restaurant))
                .onSuccessTask(t -> loadReviews(restaurant));
    }


    public Task<Restaurant> loadRestaurant() {
        // Thrown directly rather than as a faulted task, so callers must set the id first or catch
        // the exception.
        if (restaurantId == -1) {
            throw new IllegalArgumentException("No restaurant id provided");
        }

        // The final task's result is the same Restaurant object, now carrying its settings when an
        // address was present.
        return restaurantService.getRestaurant(restaurantId)
                .onSuccessTask(next -> loadRestaurantDetails(next.getResult()));
    }

    public long getRestaurantId() {
        return restaurantId;
    }

    public void setRestaurantId(long restaurantId) {
        this.restaurantId = restaurantId;
    }
}

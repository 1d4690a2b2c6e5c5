/*
 * Loads the order and its restaurant for the rating screen, fills the view with their details and
 * sends the rating. On each resume it shows cached details or fetches them through orderFacade.
 * The done button and the submit both depend on canSubmit, which requires all three ratings. A
 * submit that succeeds, or fails because rating is closed or already done, shows the matching
 * dialog and clears the last stored order in preferenceStore.
 */
package pl.quadetor.ui.screens.user.orderrating;

import pl.quadetor.backend.exception.OrderExceptionMap;
import pl.quadetor.checkout.OrderFacade;
import pl.quadetor.injection.AppComponent;
import pl.quadetor.model.order.Order;
import pl.quadetor.model.order.OrderConfirmation;
import pl.quadetor.model.order.OrderRating;
import pl.quadetor.model.restaurant.single.Restaurant;
import pl.quadetor.storage.AppPreferenceStore;
import pl.quadetor.ui.screens.base.BasePresenter;
import pl.quadetor.utils.FormatUtils;

public class OrderRatingPresenterImpl extends BasePresenter<OrderRatingView> implements OrderRatingPresenter {

    private final OrderFacade orderFacade;
    private final AppPreferenceStore preferenceStore;
    public final OrderConfirmation orderConfirmation;
    public Order order;
    public Restaurant restaurant;

    OrderRatingPresenterImpl(OrderRatingView view, AppComponent component, OrderConfirmation confirmation) {
        super(view, component);
        orderFacade = component.getOrderFacade();
        preferenceStore = component.getAppPreferenceStore();
        this.orderConfirmation = confirmation;
    }

    @Override
    public void resume() {
        super.resume();

        loadOrder();
    }

    private void loadOrder() {
        // Both fields are filled together by the load callback, so a later resume redraws from
        // memory without another request.
        if (order != null && restaurant != null) {
            showOrderDetails();
        } else {
            runWithPizzaLoader(orderFacade.loadOrderWithRestaurant(orderConfirmation), orderRestaurantPair -> {
                this.order = orderRestaurantPair.getOrder();
                this.restaurant = orderRestaurantPair.getRestaurant();
                this.showOrderDetails();
            });
        }
    }

    private boolean canSubmit() {
        int overall = view.getOverallRating();
        int quality = view.getQualityRating();
        int delivery = view.getDeliveryRating();

        // Zero means an unset bar; for example ratings of 4, 0 and 5 give false, and the button
        // stays hidden.
        return overall != 0 && quality != 0 && delivery != 0;
    }

    private void submitRating() {
        // The delivery bar's value is sent as the service rating.
        OrderRating orderRating = OrderRating.builder()
                .setOverallRating(view.getOverallRating())
                .setQualityRating(view.getQualityRating())
                .setServiceRating(view.getDeliveryRating())
                .setComment(view.getComment())
                .build();

        runWithPizzaLoader(orderFacade.rateOrder(orderConfirmation, orderRating), x -> {
            trackingEvents.onOrderRated(order, restaurant, orderRating.overallRating());

            view.showRatingSuccess();
            preferenceStore.clearLastOrder();
        }, ex -> {
            if (ex instanceof OrderExceptionMap.RatingNoLongerAvailableException) {
                view.showRatingTooLateError();

                preferenceStore.clearLastOrder();
                return true;
            }

            if (ex instanceof OrderExceptionMap.OrderAlreadyRatedException) {
                view.showAlreadyRatedError();

                preferenceStore.clearLastOrder();
                return true;
            }

            return false;
        });
    }

    /**
     * Must run only after both order and restaurant are set, as it dereferences both.
     */
    private void showOrderDetails() {
        view.loadRestaurantLogo(restaurant.getLogoUrl());
        view.setRestaurantName(restaurant.getName());
        view.setRestaurantAddress(restaurant.getAddress());
        view.setOrderId(order.getId());
        view.setOrderDate(FormatUtils.formatDateTime(order.getReadyDate()));
        view.setOrderAddress(order.getAddress());
        view.setOrderContent(FormatUtils.formatCartItems(order.getJustItems()));
    }

    @Override
    public void updateDoneButton() {
        view.setDoneButtonEnabled(canSubmit());
    }

    @Override
    public void submit() {
        // Checked again here so a click never sends a rating with a missing value, whatever the
        // button's animation state.
        if (canSubmit()) {
            submitRating();
        }
    }
}

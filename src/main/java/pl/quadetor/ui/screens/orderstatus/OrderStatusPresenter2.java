/*
 * Shows a placed order and follows its status until a final state. On resume the order and its
 * restaurant are loaded once, or redisplayed from the cached fields. applyOrder then reports the
 * status, shows it, and either re-polls every 5 seconds through the Handler or, on CONFIRMED, runs
 * the one-time confirmation flow: ready time, rate reminder, and the app rater or exit poll.
 * pause() cancels a pending poll, and destroy() makes one last changeRestaurant call if no report
 * succeeded. The flags confirmationHandled, statusUpdated and statusUpdateStarted are shared
 * across these paths so each step runs at most once per presenter.
 */
package pl.quadetor.ui.screens.orderstatus;

import android.os.Handler;

import java.util.List;
import java.util.Random;
import java.util.concurrent.atomic.AtomicBoolean;

import org.joda.time.DateTime;

import pl.quadetor.AppConstants;
import pl.quadetor.backend.exception.OrderExceptionMap;
import pl.quadetor.backend.mappers.OrderStatus;
import pl.quadetor.checkout.CartService;
import pl.quadetor.checkout.OrderFacade;
import pl.quadetor.checkout.UserManager;
import pl.quadetor.injection.AppComponent;
import pl.quadetor.model.cart.CartItem;
import pl.quadetor.model.order.Order;
import pl.quadetor.model.order.OrderConfirmation;
import pl.quadetor.model.poll.PollOption;
import pl.quadetor.model.restaurant.single.Restaurant;
import pl.quadetor.storage.AppPreferenceStore;
import pl.quadetor.ui.screens.base.BasePresenter;

public class OrderStatusPresenter2 extends BasePresenter<OrderStatusView> implements OrderStatusPresenter {

    private final OrderFacade orderFacade;
    private final UserManager userManager;
    /**
     * Holds the poll-filled and app-rated flags and the last order, so what was shown before
     * carries over between presenters.
     */
    private final AppPreferenceStore exitPollStore;
    private final CartService cartService;

    /**
     * Identifies the order for every load, refresh and poll answer.
     */
    private final OrderConfirmation confirmation;
    /**
     * order and restaurant stay null until loadOrder succeeds; resume() checks both to decide
     * whether a network load is needed.
     */
    private Order order;
    private Restaurant restaurant;
    /**
     * A Handler created without a Looper uses the constructing thread's Looper, so refreshOrder
     * runs on that thread.
     */
    private Handler handler = new Handler();
    /**
     * Repeated CONFIRMED results from refreshes or resumes would otherwise reopen the rater or
     * poll each time.
     */
    private boolean confirmationHandled = false;
    private String cartId;
    /**
     * Written from a task continuation and read on worker threads and in destroy(), hence
     * volatile; statusUpdateStarted lets only one report be in flight.
     */
    private volatile boolean statusUpdated = false;
    private final AtomicBoolean statusUpdateStarted = new AtomicBoolean(false);

    OrderStatusPresenter2(OrderStatusView view, AppComponent appComponent, OrderConfirmation confirmation, String cartId) {
        super(view, appComponent);
        orderFacade = appComponent.getOrderFacade();
        userManager = appComponent.getUserManager();
        appComponent.getCheckoutState();
        exitPollStore = appComponent.getAppPreferenceStore();
        this.cartService = appComponent.getCartService();
        this.confirmation = confirmation;
        this.cartId = cartId;
        statusUpdated = false;
        this.view.initAppRater(exitPollStore);
    }

    private void loadOrder() {
        // Both fields are set before displayOrder, which reads them.
        runWithPizzaLoader(orderFacade.loadOrderWithRestaurant(confirmation),
                orderRestaurantPair -> {
                    this.restaurant = orderRestaurantPair.getRestaurant();
                    this.order = orderRestaurantPair.getOrder();
                    displayOrder();
                },
                throwable -> {
                    // A missing order is shown as status UNKNOWN with no ready date, transport or
                    // payment type; any other throwable returns false.
                    if (throwable instanceof OrderExceptionMap.OrderNotFoundException) {
                        view.showStatus(OrderStatus.UNKNOWN, null, null, null);
                        return true;
                    }
                    return false;
                });
    }

    /**
     * Clearing the handler first keeps at most one refresh pending. The next refresh is posted
     * 5000 ms later, and only while isResumed() is true.
     */
    private void scheduleStatusRefresh() {
        cancelScheduledRefresh();
        if (isResumed()) {
            handler.postDelayed(this::refreshOrder, 5000);
        }
    }

    // Reported once per presenter, only after the order has left the pending/payment states.
    private void sendStatusUpdate(OrderStatus orderStatus) {
        // The status check and report run off the caller's thread. A NEW or RESTAURANT_CONFIRMED
        // status is reported, while PENDING waits for a later refresh.
        new Thread(() -> {
            if (!(orderStatus == OrderStatus.PENDING ||
                    orderStatus == OrderStatus.WAITING_FOR_PAYMENT ||
                    orderStatus == OrderStatus.PAYMENT_REJECTED)) {
                // compareAndSet lets only one of several overlapping refresh threads start the
                // call.
                if (!this.statusUpdated && statusUpdateStarted.compareAndSet(false, true)) {
                    // A failed report is tried again on the next status.
                    cartService.changeRestaurant(restaurant).continueWith((task) -> {
                        if (task.isFaulted() || task.isCancelled()) {
                            statusUpdateStarted.set(false);
                        } else {
                            // A success also makes destroy() skip its own call.
                            this.statusUpdated = true;
                        }
                        return task;
                    });
                }
            }
        }).start();

    }

    private void showAppRater() {
        // The flag is set as soon as the rater is shown, whatever the user does with it, so later
        // orders never show it again.
        if (!exitPollStore.isAppRated()) {
            view.showAppRater();
            exitPollStore.setAppRated();
        }
    }

    private void handleConfirmedOrder() {
        if (confirmationHandled) {
            return;
        }
        confirmationHandled = true;

        // The ready time and the rate reminder are set only when a non-empty cart id was
        // passed in.
        if (cartId != null && !cartId.isEmpty()) {
            // Reaching here requires applyOrder, so this.order is already loaded when
            // showReadyTime reads it.
            showReadyTime(confirmation);
        }

        // When neither the poll nor the rating was done yet, one of them is picked at random.
        if (!exitPollStore.isExitPollFilled() && !exitPollStore.isAppRated()) {
            if (new Random().nextBoolean()) {
                showAppRater();
            } else {
                loadPollOptions();
            }
        } else if (!exitPollStore.isExitPollFilled()) {
            loadPollOptions();
        } else if (!exitPollStore.isAppRated()) {
            showAppRater();
        }

    }

    private void loadPollOptions() {
        // Guards every caller, so a user who filled the poll never sees it again.
        if (exitPollStore.isExitPollFilled()) {
            return;
        }
        // Called with null before the request starts, then again with the loaded options.
        view.showPollOptions(null);
        runAsync(orderFacade.loadPollOptions(), pollOptions -> {
            view.showPollOptions(pollOptions);
            // The poll counts as filled once options arrive, even if no answer is sent.
            exitPollStore.setExitPollFilled();
        }, throwable -> {
            // A failed load closes the dialog and reports the error as handled.
            view.dismissPollDialog();
            return true;
        });
    }

    private void displayOrder() {
        view.showRestaurant(restaurant);
        view.showOrderId(order.getId());
        view.showDeliveryAddress(order.getAddress());
        int total = order.getTotalValue();
        int discount = order.getDiscountValue();
        int delivery = order.getDeliveryValue();
        List<CartItem> items = order.getJustItems();
        // Custom discounts are appended so they appear as rows after the ordered items.
        items.addAll(order.getCustomDiscounts());
        view.showCart(items, total, discount, delivery);
        applyOrder(order);
    }

    private void cancelScheduledRefresh() {
        // A null token removes every pending callback and message on this handler.
        handler.removeCallbacksAndMessages(null);
    }

    private void refreshOrder() {
        // Only the order is reloaded; the restaurant from the first load is kept. applyOrder may
        // schedule the next refresh, which forms the polling loop.
        runAsync(
                orderFacade.loadOrder(confirmation),
                order -> {
                    this.order = order;
                    applyOrder(order);
                },
                throwable -> {
                    if (throwable instanceof OrderExceptionMap.OrderNotFoundException) {
                        view.showStatus(OrderStatus.UNKNOWN, null, null, null);
                        return true;
                    }
                    return false;
                });
    }

    @Override
    public void destroy() {
        super.destroy();
        // Fires one more report without waiting for its result; a null restaurant means the order
        // never loaded.
        if (!statusUpdated && restaurant != null) cartService.changeRestaurant(restaurant);
    }

    @Override
    public void pause() {
        super.pause();
        // Polling stops while paused; resume() restarts it through displayOrder and applyOrder.
        cancelScheduledRefresh();
    }

    @Override
    public void resume() {
        super.resume();
        // Cached data is redisplayed with no network call, and applyOrder resumes polling if the
        // status still needs it.
        if (order != null && restaurant != null) {
            displayOrder();
        } else {
            loadOrder();
        }
        // The register option is offered only to guests.
        view.setRegisterVisible(!userManager.isLoggedIn());
    }

    private void showReadyTime(OrderConfirmation confirmation) {
        DateTime readyDate = order.getReadyDate();
        // A ready time T schedules the reminder at T plus AppConstants.oneHour. The last order is
        // saved even when no ready date is known.
        if (readyDate != null) view.scheduleRateReminder(confirmation, readyDate.plus(AppConstants.oneHour));
        exitPollStore.saveLastOrder(confirmation, readyDate);
    }

    private void applyOrder(Order order) {
        // Reported before the view update, for every loaded or refreshed status.
        sendStatusUpdate(order.getOrderStatus());
        view.showStatus(order.getOrderStatus(), order.getReadyDate(), order.getTransportType(), order.getPaymentType());
        // Any other status, such as PAYMENT_REJECTED, neither refreshes nor confirms, so polling
        // ends there.
        switch (order.getOrderStatus()) {
            case CONFIRMED:
                handleConfirmedOrder();
                break;

            case NEW:
            case PENDING:
            case RESTAURANT_CONFIRMED:
            case WAITING_FOR_PAYMENT:
                scheduleStatusRefresh();
                break;
        }
    }

    @Override
    public void selectPollOption(PollOption option) {
        view.dismissPollDialog();
        // Success marks the poll filled; no failure handler is passed.
        runAsync(
                orderFacade.submitPollAnswer(confirmation, option),
                (res) -> exitPollStore.setExitPollFilled()
        );
    }
}

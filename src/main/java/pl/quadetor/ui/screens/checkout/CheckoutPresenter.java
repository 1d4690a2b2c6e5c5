/*
 * Drives the checkout screen: it reads the cart, restaurant, payment setting and consent flags
 * from the shared CheckoutState, runs CartService tasks through runWithPizzaLoader, and pushes
 * each result to CheckoutView. create refreshes the cart, re-applies the cart's own payment method
 * and draws everything with showCart. The transport, payment, preorder and reload actions each run
 * one service task and redraw. An order passes the login gate in onPlaceOrderClicked or
 * checkLoginRequired, then the field checks in placeOrder, then one of three payment paths. Each
 * path logs the transaction click before placing the order, and all three share
 * orderConfirmationCallback.
 */
package pl.quadetor.ui.screens.checkout;

import android.app.Activity;
import android.util.Log;

import bolts.Task;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.joda.time.DateTime;

import pl.quadetor.R;
import pl.quadetor.backend.exception.CartExceptionMap;
import pl.quadetor.backend.exception.HttpException;
import pl.quadetor.backend.exception.OrderExceptionMap;
import pl.quadetor.checkout.CartService;
import pl.quadetor.checkout.UserManager;
import pl.quadetor.dotpay.DotpayPaymentException;
import pl.quadetor.dotpay.DotpayPaymentHandler;
import pl.quadetor.injection.AppComponent;
import pl.quadetor.model.cart.Cart;
import pl.quadetor.model.cart.LoginRequired;
import pl.quadetor.model.order.OrderConfirmation;
import pl.quadetor.model.payment.Payments;
import pl.quadetor.model.restaurant.TransportType;
import pl.quadetor.model.restaurant.schedule.WeekTime;
import pl.quadetor.model.restaurant.single.Restaurant;
import pl.quadetor.model.user.User;
import pl.quadetor.shared.holders.CheckoutState;
import pl.quadetor.storage.AppPreferenceStore;
import pl.quadetor.ui.dialog.ErrorType;
import pl.quadetor.ui.screens.base.BasePresenter;
import pl.quadetor.utils.FormatUtils;

public class CheckoutPresenter extends BasePresenter<CheckoutView>
        implements CheckoutPresenterContract {

    /**
     * Tag shared by every log line in this presenter.
     */
    private static final String LOG_TAG = "v0";
    private final CartService checkoutApi;
    private final UserManager userSession;
    /**
     * Shared checkout holder read throughout. The login checks, showPreorderTimes,
     * isSmsVerificationRequired and orderConfirmationCallback call getCart() on it with no null
     * check.
     */
    private final CheckoutState checkoutStorage;
    private final AppPreferenceStore preferenceStore;
    private final DotpayPaymentHandler dotpayHandler;

    /**
     * Null until the view calls setSmsVerificationCode. Whatever it holds is passed to every
     * placeOrder or placeOrderWithNewCard call, so an order placed after the code is set carries
     * it.
     */
    private String smsVerificationCode = null;
    /**
     * Assigned in create from checkoutStorage. showCart, findPreorderWeekTimes and
     * isPreorderAvailable dereference it, so they depend on create having run first.
     */
    private Restaurant restaurant;

    /**
     * Takes its collaborators from appComponent rather than as separate arguments.
     */
    CheckoutPresenter(final CheckoutView view, final AppComponent appComponent, String cartId) {
        super(view, appComponent);
        checkoutApi = appComponent.getCartService();
        userSession = appComponent.getUserManager();
        checkoutStorage = appComponent.getCheckoutState();
        preferenceStore = appComponent.getAppPreferenceStore();

        // Without a restaurant the view is sent to address entry, but construction still finishes,
        // so the fields below are set either way.
        if (checkoutStorage.getRestaurant() == null) {
            Log.d(LOG_TAG, "CheckoutPresenter: no restaurant. Navigating to address activity");
            view.navigateToAddress();
        }

        // The view must be an Activity, since the cast throws ClassCastException otherwise. The
        // handler is built with the currency code PLN and is reused by every order path.
        dotpayHandler = new DotpayPaymentHandler((Activity) view, "PLN");
    }

    /**
     * Places an order that registers a new card. The tracking task runs first, and onSuccessTask
     * places the order only if tracking succeeded.
     */
    private void addNewCreditCard() {
        Log.d(LOG_TAG, "addNewCreditCard: selected payment: " + checkoutStorage.getPaymentSetting());
        runWithPizzaLoader(trackTransactionClicked().onSuccessTask(task -> checkoutApi.placeOrderWithNewCard(dotpayHandler, smsVerificationCode)),
                orderConfirmationCallback(),
                exception -> {

                    // SMS verification is shown for an SmsVerificationRequired exception or for an
                    // HTTP 412 whose internal code is 29802, 29803, 29804 or 29805. Any other
                    // HttpException falls through to the checks below.
                    if(exception instanceof HttpException) {
                        if(exception instanceof OrderExceptionMap.SmsVerificationRequired) {
                            view.showSmsVerification();
                            return true;
                        } else if ((((HttpException)exception).getHttpCode() == 412) && ((HttpException)exception).getInternalCode() == 29802) {
                            view.showSmsVerification();
                            return true;
                        } else if ((((HttpException)exception).getHttpCode() == 412) && ((HttpException)exception).getInternalCode() == 29803) {
                            view.showSmsVerification();
                            return true;
                        } else if ((((HttpException)exception).getHttpCode() == 412) && ((HttpException)exception).getInternalCode() == 29804) {
                            view.showSmsVerification();
                            return true;
                        } else if ((((HttpException)exception).getHttpCode() == 412) && ((HttpException)exception).getInternalCode() == 29805) {
                            view.showSmsVerification();
                            return true;
                        }
                    }

                    // A Dotpay failure shows that exception's own message text.
                    if(exception instanceof  DotpayPaymentException) {
                        view.showDotpayError(exception.getMessage());
                        return true;
                    }

                    if(exception instanceof OrderExceptionMap.SmsVerificationRequired) {
                        view.showSmsVerification();
                        return true;
                    }

                    // false tells runWithPizzaLoader that this handler showed nothing for the
                    // exception.
                    return false;
                }
        );
    }

    /**
     * Shared success step of every order path. It stores the confirmation as the last order,
     * clears the message to the restaurant and resets the save-card flag to true. It then records
     * the confirmation event and opens the confirmation screen with the cart id.
     */
    private BasePresenter.ResultCallback<OrderConfirmation> orderConfirmationCallback() {
        return confirmation -> {
            preferenceStore.saveLastOrder(confirmation, null);
            // The cart is read once and reused for both the tracking event and the cart id passed
            // to the confirmation screen.
            Cart cart = checkoutStorage.getCart();

            checkoutStorage.setMessageToRestaurant(null);
            checkoutStorage.setSaveCard(true);
            trackingEvents.onOrderConfirmed(confirmation, cart);

            view.showOrderConfirmation(confirmation, cart.getId());
        };
    }

    /**
     * Used only by selectPaymentMethod. It records the payment choice and redraws just the summary
     * list, not the whole screen as showCart does.
     */
    private BasePresenter.ResultCallback<Cart> cartCallback() {
        return cart -> {
            trackingEvents.onPaymentMethodChosen(cart);
            view.showCartSummary(cart, cart.getPaymentMethod());
        };
    }

    /**
     * Wraps the tracking event in a Bolts task so each order path can chain onto it. If tracking
     * throws, the task faults and the chained order placement is skipped.
     */
    private Task<Void> trackTransactionClicked() {
        return Task.call(() -> {
            trackingEvents.onTransactionClicked(checkoutStorage.getCart());
            return null;
        });
    }

    /**
     * Used by placeOrder for every payment setting other than BLIK and NEW_CARD. The chain and the
     * error mapping match addNewCreditCard, but the service call is placeOrder.
     */
    private void sendDotpayOrder() {
        Log.d(LOG_TAG, "sendDotpayOrder: selected payment: " + checkoutStorage.getPaymentSetting());
        runWithPizzaLoader(trackTransactionClicked().onSuccessTask(task -> checkoutApi.placeOrder(dotpayHandler, smsVerificationCode)),
                orderConfirmationCallback(),
                exception -> {

                    if(exception instanceof HttpException) {
                        if(exception instanceof OrderExceptionMap.SmsVerificationRequired) {
                            view.showSmsVerification();
                            return true;
                        } else if ((((HttpException)exception).getHttpCode() == 412) && ((HttpException)exception).getInternalCode() == 29802) {
                            view.showSmsVerification();
                            return true;
                        } else if ((((HttpException)exception).getHttpCode() == 412) && ((HttpException)exception).getInternalCode() == 29803) {
                            view.showSmsVerification();
                            return true;
                        } else if ((((HttpException)exception).getHttpCode() == 412) && ((HttpException)exception).getInternalCode() == 29804) {
                            view.showSmsVerification();
                            return true;
                        } else if ((((HttpException)exception).getHttpCode() == 412) && ((HttpException)exception).getInternalCode() == 29805) {
                            view.showSmsVerification();
                            return true;
                        }
                    }

                    if(exception instanceof  DotpayPaymentException) {
                        view.showDotpayError(exception.getMessage());
                        return true;
                    }

                    if(exception instanceof OrderExceptionMap.SmsVerificationRequired) {
                        view.showSmsVerification();
                        return true;
                    }

                    return false;
                }
        );

    }

    /**
     * Chain: pass the BLIK code (empty in one-click mode) to setBlikCode, save the cart, then
     * place the order.
     */
    private void payWithBlik(String blikCode) {
        runWithPizzaLoader(checkoutApi.setBlikCode(blikCode).onSuccessTask(task -> trackTransactionClicked()).onSuccessTask(task -> {
                    return checkoutApi.placeOrder(dotpayHandler, smsVerificationCode);
                }
                ),
                orderConfirmationCallback(),
                exception -> {
                    // Checks run in this order: an invalid code, then a non-unique alias, then the
                    // SMS and Dotpay cases shared with the other order paths.
                    if (exception instanceof OrderExceptionMap.InvalidBlikCodeException) {
                        view.showError(ErrorType.BLIK_INVALID);
                        return true;
                    } else if (exception instanceof OrderExceptionMap.BlikAliasNonUniqueException) {
                        // The alternatives map goes to the view, and the key the user picks comes
                        // back through selectBlikApplication.
                        view.showBlikApplications(((OrderExceptionMap.BlikAliasNonUniqueException) exception).getAlternativesMap());
                        return true;
                    } else if (exception instanceof HttpException) {

                        if(exception instanceof OrderExceptionMap.SmsVerificationRequired) {
                            view.showSmsVerification();
                            return true;
                        } else if ((((HttpException) exception).getHttpCode() == 412) && ((HttpException)exception).getInternalCode() == 29802) {
                            view.showSmsVerification();
                            return true;
                        } else if ((((HttpException) exception).getHttpCode() == 412) && ((HttpException)exception).getInternalCode() == 29803) {
                            view.showSmsVerification();
                            return true;
                        } else if ((((HttpException) exception).getHttpCode() == 412) && ((HttpException)exception).getInternalCode() == 29804) {
                            view.showSmsVerification();
                            return true;
                        } else if ((((HttpException) exception).getHttpCode() == 412) && ((HttpException)exception).getInternalCode() == 29805) {
                            view.showSmsVerification();
                            return true;
                        }
                    }

                    if(exception instanceof  DotpayPaymentException) {
                        view.showDotpayError(exception.getMessage());
                        return true;
                    }

                    if(exception instanceof OrderExceptionMap.SmsVerificationRequired) {
                        view.showSmsVerification();
                        return true;
                    }

                    return false;
                }
        );
    }


    /**
     * Shows a login dialog when the cart demands login and nobody is logged in. The message
     * depends on the payment setting: one for BLIK, one for NEW_CARD and a generic one otherwise.
     * The cart's LoginRequired value is passed to the dialog unchanged. With no login needed, the
     * view is told to proceed.
     */
    @Override
    public void checkLoginRequired() {

        if (checkoutStorage.getCart().getLoginRequired() != LoginRequired.NONE && !userSession.isLoggedIn()) {
            if (checkoutStorage.getPaymentSetting() == Payments.BLIK) {
                view.showLoginDialog(R.string.activityCheckout_loginDialogBlik, checkoutStorage.getCart().getLoginRequired());
            } else if (checkoutStorage.getPaymentSetting() == Payments.NEW_CARD) {
                view.showLoginDialog(R.string.activityCheckout_loginDialogCard, checkoutStorage.getCart().getLoginRequired());
            } else {
                view.showLoginDialog(R.string.activityCheckout_loginDialog, checkoutStorage.getCart().getLoginRequired());
            }
        } else {
            view.proceedWithOrder();
        }

    }


    /**
     * Lists preorder slots for the stored transport type from the stored preorder minutes and the
     * cart's date. A transport type other than delivery or takeaway yields an empty list.
     */
    @Override
    public void showPreorderTimes() {
        final List<WeekTime> weekTimes = findPreorderWeekTimes(checkoutStorage.getPreOrderTimes(), checkoutStorage.getCart().getDate());
        view.showPreorderWeekTimes(weekTimes);
    }

    @Override
    public void setMarketingAgreement(boolean checked) {
        // The marketing choice is stored through setMarketingAgreement, and showCart reads it back
        // with isMarketingAgreement.
        checkoutStorage.setMarketingAgreement(checked);
    }


    /**
     * Uses the same login gate and message choice as checkLoginRequired, but the dialog also
     * receives blikMode. When no login is needed, the order is placed at once with that mode.
     */
    @Override
    public void onPlaceOrderClicked(boolean blikMode) {

        if (checkoutStorage.getCart().getLoginRequired() != LoginRequired.NONE && !userSession.isLoggedIn()) {
            if (checkoutStorage.getPaymentSetting() == Payments.BLIK) {
                view.showLoginDialogForOrder(R.string.activityCheckout_loginDialogBlik, blikMode, checkoutStorage.getCart().getLoginRequired());
            } else if (checkoutStorage.getPaymentSetting() == Payments.NEW_CARD) {
                view.showLoginDialogForOrder(R.string.activityCheckout_loginDialogCard, blikMode, checkoutStorage.getCart().getLoginRequired());
            } else {
                view.showLoginDialogForOrder(R.string.activityCheckout_loginDialog, blikMode, checkoutStorage.getCart().getLoginRequired());
            }
        } else {
            placeOrder(blikMode);
        }
    }


    /**
     * Records the checkout load, caches the restaurant, then refreshes the cart from the service.
     */
    @Override
    public void create() {
        super.create();
        trackingEvents.onCheckoutLoaded(checkoutStorage.getCart());

        restaurant = checkoutStorage.getRestaurant();

        runWithPizzaLoader(checkoutApi.refreshCart().onSuccessTask(task -> {
            // The refreshed cart's own payment method is sent back through selectPaymentMethod,
            // which starts a second loader task. Returning the same task lets showCart receive the
            // refreshed cart.
            selectPaymentMethod(task.getResult().getPaymentMethod());
            return task;
        }), this::showCart);
    }

    @Override
    public boolean isBlikOneClickAvailable() {
        return checkoutStorage.isBlikOneClick();
    }

    @Override
    public boolean isSmsVerificationRequired() {
        return checkoutStorage.getCart().getSmsVerification();
    }

    /**
     * Redraws from the cart already in checkoutStorage, with no service call.
     */
    @Override
    public void resume() {
        super.resume();
        showCart(checkoutStorage.getCart());
    }

    /**
     * reloadCart and loadCart differ only in the service method they call, and both redraw with
     * showCart on success.
     */
    @Override
    public void reloadCart() {
        runWithPizzaLoader(checkoutApi.refreshCart(), this::showCart);
    }

    /**
     * Re-sending the stored transport type makes one service call, and the resulting cart is
     * redrawn with showCart.
     */
    @Override
    public void onUserChanged(User user) {
        selectTransportType(checkoutStorage.getTransportType());
    }

    @Override
    public void setTermsAccepted(boolean checked) {
        // Terms acceptance is stored through setTermsAccepted, and placeOrder reads it back with
        // isTermsAccepted.
        checkoutStorage.setTermsAccepted(checked);
    }

    @Override
    public void setSmsVerificationCode(String code) {
        smsVerificationCode = code;
    }

    /**
     * On success, cartCallback tracks the choice and redraws the summary. A discount code that
     * does not allow this payment method shows PAYMENT_ERROR_FOR_DISCOUNT.
     */
    @Override
    public void selectPaymentMethod(final Payments.PaymentSettingItem paymentMethod) {
        runWithPizzaLoader(checkoutApi.setPaymentMethod(paymentMethod), cartCallback(),
                exception -> {
                    if (exception instanceof CartExceptionMap.InvalidDiscountCodeForPaymentException) {
                        view.showError(ErrorType.PAYMENT_ERROR_FOR_DISCOUNT);
                        return true;
                    }
                    return false;
                });
    }

    @Override
    public void loadCart() {
        runWithPizzaLoader(checkoutApi.loadCart(), this::showCart);
    }

    @Override
    public User getUser() {
        return userSession.getCurrentUser();
    }

    /**
     * Checks run in this order, and only the first failure is shown: current user, address,
     * transport type, payment setting, then terms. Once all pass, the payment setting picks the
     * path: the BLIK flow, addNewCreditCard for NEW_CARD, or sendDotpayOrder for anything else.
     */
    @Override
    public void placeOrder(boolean blikMode) {
        if (userSession.getCurrentUser() == null) {
            this.view.showError(ErrorType.NO_USER);
        } else if (!checkoutStorage.hasAddress()) {
            this.view.showError(ErrorType.NO_ADDRESS);
        } else if (!checkoutStorage.hasTransportType()) {
            this.view.showError(ErrorType.NO_TRANSPORT);
        } else if (!checkoutStorage.hasPaymentSetting()) {
            this.view.showError(ErrorType.NO_PAYMENT);
        } else if (!checkoutStorage.isTermsAccepted() && !userSession.isLoggedIn()) {
            this.view.showError(ErrorType.NO_TERMS);
        } else if (checkoutStorage.getPaymentSetting().equals(Payments.BLIK)) {
            if (blikMode) {
                String blikCode = this.view.getBlikCode();

                // Codes under six characters never reach the service. For example, 12345 shows
                // BLIK_TOO_SHORT while 123456 goes to payWithBlik, and longer codes are not
                // rejected here. getBlikCode must not return null, since its length is read
                // directly.
                if (blikCode.length() < 6) {
                    this.view.showError(ErrorType.BLIK_TOO_SHORT);
                } else {
                    payWithBlik(blikCode);
                }
            } else {
                // Outside code mode, no code is read from the view.
                payWithBlik("");
            }
        } else if (checkoutStorage.getPaymentSetting().equals(Payments.NEW_CARD)) {
            addNewCreditCard();
        } else {
            sendDotpayOrder();
        }
    }

    @Override
    public void selectTransportType(TransportType type) {
        runWithPizzaLoader(checkoutApi.setTransportType(type), this::showCart);
    }

    /**
     * Redraws every part of the screen from the given cart, plus the address, restaurant and
     * consent flags held elsewhere, and finishes with showOrderSummary.
     */
    @Override
    public void showCart(final Cart cart) {

        view.showCartSummary(cart, cart.getPaymentMethod());
        view.showUser(cart.getUser());
        view.showDeliveryAddress(checkoutStorage.getAddress());
        view.setBlikOneClickEnabled(cart.isBlikOneClick());
        updateTransportTypes(cart.getAvailableTransportTypes(), cart.getSelectedTransportType());
        updatePaymentMethods(cart.getPaymentSettingItems(), cart.getPaymentMethod());
        view.showMessageToRestaurant(cart.getMessageToRestaurant());
        view.showDiscountItem(cart.getDiscountItem());
        view.showRestaurantName(restaurant.getName());
        // Preorder is offered only when the restaurant allows it and at least one slot exists for
        // the cart's date.
        view.setPreorderAvailable(isPreorderAvailable(cart.getDate()));
        // A missing preorder time is passed on as null rather than formatted.
        view.showPreOrderTime(cart.getPreOrderTime() == null ? null : FormatUtils.formatTime(cart.getPreOrderTime()));
        view.setTermsChecked(checkoutStorage.isTermsAccepted());
        view.setMarketingChecked(checkoutStorage.isMarketingAgreement());

        view.showOrderSummary();
    }

    /**
     * The address is hidden only for TAKEAWAY. A null selection leaves it visible, because
     * TAKEAWAY.equals(null) is false.
     */
    private void updateTransportTypes(List<TransportType> transportTypes, TransportType selected) {
        view.showTransportTypes(transportTypes);
        view.showSelectedTransportType(selected);
        boolean withoutAddress = TransportType.TAKEAWAY.equals(selected);
        view.setAddressVisible(!withoutAddress);
    }

    private void updatePaymentMethods(ArrayList<Payments.PaymentSettingItem> paymentMethods, Payments.PaymentSettingItem selectedPayment) {
        view.showPaymentMethods(paymentMethods, selectedPayment);
    }

    /**
     * Delegates to the delivery or takeaway schedule of the cached restaurant. The stored
     * transport type must not be null, since switching on a null enum throws NullPointerException.
     */
    private List<WeekTime> findPreorderWeekTimes(final List<String> preorderMinutes, final DateTime orderDate) {
        switch (checkoutStorage.getTransportType()) {
            case DELIVERY:
                return restaurant.getDeliverySchedule().getPreorderWeekTimes(preorderMinutes, orderDate);
            case TAKEAWAY:
                return restaurant.getTakeawaySchedule().getPreorderWeekTimes(preorderMinutes, orderDate);
            default:
                return Collections.emptyList();
        }
    }

    private boolean isPreorderAvailable(final DateTime orderDate) {
        return restaurant.isPreOrderAvailable() && !findPreorderWeekTimes(checkoutStorage.getPreOrderTimes(), orderDate).isEmpty();
    }

    @Override
    public void selectPreorderTime(final WeekTime weekTime) {
        // A null selection removes the discount code instead of setting a time.
        if (weekTime == null) {
            runWithPizzaLoader(checkoutApi.removeDiscountCode(), this::showCart);
        } else {
            // The chosen week slot is resolved against the current time through nearestDate before
            // being sent to the service.
            DateTime date = weekTime.nearestDate(DateTime.now());
            runWithPizzaLoader(checkoutApi.setDeliveryTime(date), this::showCart, exception -> {
                // Reads the HTTP status from the exception the call adapter hands, expecting an
                // HttpException. A 422 with internal code 29806 shows the preorder hour error.
                if (exception instanceof HttpException && ((HttpException) exception).getHttpCode() == 422 && ((HttpException) exception).getInternalCode() == 29806) {
                    view.showError(ErrorType.PREORDER_HOUR);
                    return true;
                } else {
                    return false;
                }
            });
        }
    }

    /**
     * key comes from the map shown by showBlikApplications. The chain matches payWithBlik, but
     * starts with selectBlikApp, and only an invalid BLIK code is handled.
     */
    @Override
    public void selectBlikApplication(final int key) {
        Log.d(LOG_TAG, "onBlikApplicationChosen: key= " + key);
        runWithPizzaLoader(checkoutApi.selectBlikApp(key).onSuccessTask(task -> trackTransactionClicked()).onSuccessTask(task -> {
                    return checkoutApi.placeOrder(dotpayHandler, smsVerificationCode);
                }),
                orderConfirmationCallback(),
                exception -> {
                    if (exception instanceof OrderExceptionMap.InvalidBlikCodeException) {
                        view.showError(ErrorType.BLIK_INVALID);
                        return true;
                    }
                    return false;
                }
        );
    }
}

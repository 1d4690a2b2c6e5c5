/*
 * Drives the address screen: on create it loads promoboxes and shows them, reports the user's
 * saved addresses, stores a chosen address in both the checkout state and the preference store,
 * and classifies the stored last order by age. checkLastOrder caches that order's confirmation,
 * which repeatLastOrder and rateLastOrder later show, so both do nothing until it has found an
 * order. The update and security checks are read straight from the preference store.
 */
package pl.quadetor.ui.screens.address;

import java.util.List;

import org.joda.time.DateTime;

import pl.quadetor.App;
import pl.quadetor.AppConstants;
import pl.quadetor.R;
import pl.quadetor.checkout.PromoInteractor;
import pl.quadetor.checkout.UserManager;
import pl.quadetor.injection.AppComponent;
import pl.quadetor.model.Address;
import pl.quadetor.model.LastOrderInfo;
import pl.quadetor.model.order.OrderConfirmation;
import pl.quadetor.model.promobox.Promobox;
import pl.quadetor.model.user.User;
import pl.quadetor.shared.holders.CheckoutState;
import pl.quadetor.storage.AppPreferenceStore;
import pl.quadetor.ui.screens.base.BasePresenter;

public class AddressScreenPresenter extends BasePresenter<AddressView> implements AddressPresenter {

    private final AppPreferenceStore preferenceStore;
    private final CheckoutState addressStore;
    private final UserManager userStore;
    private final PromoInteractor promoboxRepository;
    /**
     * Set by checkLastOrder from the stored last order and kept even when that order is reported
     * expired; null until an order has been found.
     */
    private OrderConfirmation orderConfirmation;

    AddressScreenPresenter(AddressView view, AppComponent component) {
        super(view, component);
        preferenceStore = component.getAppPreferenceStore();
        addressStore = component.getCheckoutState();
        userStore = component.getUserManager();
        promoboxRepository = component.getPromoInteractor();
    }

    private void showPromoboxes(List<Promobox> promoboxList) {
        view.showPromoboxes(promoboxList);
    }

    @Override
    public boolean isUpdateRequired() {
        return preferenceStore.isUpdateAlertDue();
    }

    @Override
    public boolean isSecurityCheckRequired() {
        return preferenceStore.isSecureMessageOutdated();
    }

    @Override
    public String getWelcomeText() {
        return App.getStringResource(R.string.activityAddess_welcomeText_glovo_title);
    }

    @Override
    public void selectAddress(Address address) {
        // Both stores are updated before onUserLogin and onAddressSaved, so anything reacting to
        // them reads the new address.
        addressStore.setAddress(address);
        preferenceStore.setAddress(address);
        trackingEvents.onAddressSubmitted();
        view.onAddressSaved();
    }

    @Override
    public void create() {
        super.create();

        // The continuation runs only when loading succeeds, so a failed load leaves promoboxes
        // unshown without reporting anything. It returns the same task, so the chain's result is
        // unchanged.
        promoboxRepository.loadPromos().onSuccessTask(task -> {
            showPromoboxes(task.getResult());
            return task;
        });
    }

    @Override
    public void loadUserData() {
        // With no user manager the view is not updated at all. Otherwise a user is passed only
        // when present, logged in and owning at least one address, and null tells the view there
        // are none to offer.
        if (userStore != null) {
            if (userStore.getCurrentUser() != null && userStore.isLoggedIn() && userStore.getCurrentUser().addresses().size() > 0) {
                User u = userStore.getCurrentUser();
                view.showUserAddresses(u);
            } else {
                view.showUserAddresses(null);
            }
        }
    }

    @Override
    public void checkLastOrder() {
        LastOrderInfo lastOrderInfo = preferenceStore.getLastOrder();
        if (lastOrderInfo != null) {

            orderConfirmation = lastOrderInfo.getOrderConfirmation();
            DateTime deliveryTime = lastOrderInfo.getDeliveryTime();
            DateTime orderTime = lastOrderInfo.getTime();

            // A known delivery time takes precedence over the order time. The almost-expired
            // window is oneHour after delivery but threeHours after ordering. The twoWeeks test
            // runs first, so an order past both limits is reported expired rather than almost
            // expired.
            if (deliveryTime != null) {
                if (deliveryTime.plus(AppConstants.twoWeeks).isBeforeNow()) {
                    view.showOrderExpired();
                } else if (deliveryTime.plus(AppConstants.oneHour).isBeforeNow()) {
                    view.showOrderAlmostExpired();
                } else {
                    view.showOrderValid();
                }
            } else {
                if (orderTime.plus(AppConstants.twoWeeks).isBeforeNow()) {
                    view.showOrderExpired();
                } else if (orderTime.plus(AppConstants.threeHours).isBeforeNow()) {
                    view.showOrderAlmostExpired();
                } else {
                    view.showOrderValid();
                }
            }
        } else {
            // No stored order counts as expired, and orderConfirmation keeps any value from an
            // earlier call, so repeat and rate can still show it.
            view.showOrderExpired();
        }
    }

    @Override
    public void repeatLastOrder() {
        if (orderConfirmation != null) {
            // The cart id is passed as an empty string.
            view.showOrderConfirmation(orderConfirmation, "");
        }
    }

    @Override
    public void pause() {
        super.pause();
    }

    @Override
    public void rateLastOrder() {
        if (orderConfirmation != null) {
            view.showOrderRating(orderConfirmation);
        }
    }

    @Override
    public void resume() {
        super.resume();
    }
}

/*
 * Validates a picked address against the restaurant held in CheckoutState through
 * CartAddressLoader. On success it stores the address, reports a tracking event and hands the
 * returned cart to the view. It also reads the session user and the selected address for the view.
 */
package pl.quadetor.ui.screens.changeaddress;

import pl.quadetor.backend.exception.RestaurantExceptionMap;
import pl.quadetor.injection.AppComponent;
import pl.quadetor.model.Address;
import pl.quadetor.model.cart.Cart;
import pl.quadetor.model.restaurant.single.Restaurant;
import pl.quadetor.model.user.User;
import pl.quadetor.checkout.CartAddressLoader;
import pl.quadetor.checkout.UserManager;
import pl.quadetor.shared.holders.CheckoutState;
import pl.quadetor.ui.screens.base.BasePresenter;

public class ChangeAddressPresenter extends BasePresenter<ChangeAddressView> implements ChangeAddressPresenterApi {

	private final CartAddressLoader deliveryRepository;
	private final CheckoutState addressHolder;
	private final UserManager userSession;

	ChangeAddressPresenter(ChangeAddressView view, AppComponent component) {
		super(view, component);
		this.deliveryRepository = component.getCartAddressLoader();
		this.addressHolder = component.getCheckoutState();
		this.userSession = component.getUserManager();
	}

	@Override
	public void validateAddress(final Address address) {
		// The address is stored in CheckoutState only after the loader accepts it, so a rejected
		// address leaves the stored one unchanged.
		final Restaurant restaurant = addressHolder.getRestaurant();
		runWithPizzaLoader(deliveryRepository.selectDeliveryAddress(restaurant, address),
				(Cart cart) -> {
					addressHolder.setAddress(address);
					trackingEvents.onAddressUpdated();
					view.returnCart(cart);
				},
				throwable -> {
					// An address outside the delivery area is offered for the restaurant list instead
					if (throwable instanceof RestaurantExceptionMap.DeliveryConditionsNotFoundException) {
						view.showInvalidAddressDialog(address);
						return true;
					}
					// Any throwable other than DeliveryConditionsNotFoundException returns false
					// without showing a dialog.
					return false;
				});
	}

	@Override
	public void selectAddress(final Address address) {
		addressHolder.setAddress(address);
		view.openRestaurantList();
	}

	@Override
	public void loadUser() {
		if (userSession != null) {
			// The view gets null when there is no current user, the session is not logged in, or
			// the user has no saved addresses; only a logged-in user with at least one address is
			// passed on.
			if ((userSession.getCurrentUser() == null || !userSession.isLoggedIn() || userSession.getCurrentUser().addresses().size() <= 0)) {
				view.showUser(null);
			}
			else {
				User user = userSession.getCurrentUser();
				view.showUser(user);
			}
		}
	}

	@Override
	public Address getSelectedAddress() {
		if (addressHolder != null) {
			return addressHolder.getAddress();
		}
		return null;
	}
}

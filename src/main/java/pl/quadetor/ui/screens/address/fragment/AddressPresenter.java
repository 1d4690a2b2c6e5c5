/*
 * Drives the address-entry screen. Typed text goes to the AddressSuggester, whose suggestions come
 * back through onSuggestions. Pressing done searches for matching addresses: one match goes
 * straight to the view, several open a zip-code picker. On resume the text field is filled from
 * the first source that exists: the checkout state's address, then the logged-in user's first
 * saved address, then the suggester's current address. The presenter registers as the suggester's
 * listener in create() and removes itself in destroy(), so suggestion callbacks arrive only
 * between those two calls.
 */
package pl.quadetor.ui.screens.address.fragment;

import java.util.List;

import pl.quadetor.checkout.AddressSuggester;
import pl.quadetor.checkout.UserManager;
import pl.quadetor.injection.AppComponent;
import pl.quadetor.model.Address;
import pl.quadetor.model.user.User;
import pl.quadetor.model.user.UserProfileAddress;
import pl.quadetor.shared.holders.CheckoutState;
import pl.quadetor.ui.screens.base.BasePresenter;

public class AddressPresenter extends BasePresenter<AddressPickerView> implements AddressPickerPresenterView, AddressSuggester.SuggestionListener {

	private final AddressSuggester addressSelector;
	private final CheckoutState selectedAddressHolder;
	private final UserManager userSession;

	AddressPresenter(AddressPickerView view, AppComponent appComponent) {
		super(view, appComponent);
		this.addressSelector = appComponent.getAddressSuggester();
		this.userSession = appComponent.getUserManager();
		this.selectedAddressHolder = appComponent.getCheckoutState();
	}

	/**
	 * Fallback when no other address is known: shows the suggester's current address, or clears
	 * the field when it is null.
	 */
	private void showSelectedCity() {
		Address address = addressSelector.getCurrentAddress();
		if (address != null) {
			view.setAddressText(address.toStringCityLast());
			updateClearButton();
		} else {
			view.setAddressText("");
		}
	}

	private void updateClearButton() {
		boolean hasQuery = addressSelector.hasQuery();
		view.setClearVisible(hasQuery);
	}

	@Override
	public void onSuggestions(List<String> cities) {
		// An empty result shows the invalid-address hint instead of an empty dropdown.
		if (cities.isEmpty()) {
			view.showInvalidAddressHint();
		} else {
			view.showSuggestions(cities);
		}
	}

	@Override
	public void onSuggestionPicked(String pickedCity) {
		view.setAddressText(pickedCity);
		view.clearFocusAndHide();
	}

	@Override
	public void create() {
		super.create();
		addressSelector.setListener(this);
	}

	@Override
	public void destroy() {
		super.destroy();
		addressSelector.removeListener(this);
	}

	@Override
	public void onDropDownPicked(String city) {
		if (userSession.getCurrentUser() != null) {
			if (userSession.getCurrentUser().addresses().size() > 0) {
				for (UserProfileAddress userAddress : userSession.getCurrentUser().addresses()) {
					if (userAddress.toStringCityLast().equals(city)) {
						view.setAddressText(userAddress.toStringCityLast());
						updateClearButton();
						view.clearFocusAndHide();
						break;
					}
				}
			}
		}
	}

	@Override
	public void onTextChanged(String query) {
		// Old suggestions are hidden before the new query is sent, so a stale list is not shown
		// while the suggester works.
		view.showNoSuggestions();
		addressSelector.setQuery(query);
		updateClearButton();
	}

	@Override
	public void resume() {
		super.resume();
		// The order matters: the checkout address wins over the user's saved address, which wins
		// over the suggester's city.
		if (selectedAddressHolder.getAddress() != null) {
			view.setAddressText(selectedAddressHolder.getAddress().toStringCityLast());
		} else {
			User user = userSession.getCurrentUser();
			if (user != null) {
				showUserAddress(user);
			} else {
				showSelectedCity();
			}
		}
		// Runs after every branch, so the clear button matches the final text even when the
		// checkout-address branch skipped it.
		updateClearButton();
	}

	private void showAddressChoices(List<Address> addresses) {
		// With 0 addresses an error is shown. With 1 the picker is skipped and the address is
		// selected directly. With 2 or more the user chooses by zip code.
		if (addresses.isEmpty()) {
			view.showInvalidAddressError();
		} else if (addresses.size() == 1) {
			onAddressSelected(addresses.get(0));
		} else {
			view.showZipCodePicker(addresses);
		}
	}

	@Override
	public void onDonePressed() {
		runWithPizzaLoader(addressSelector.searchAddresses(), this::showAddressChoices);
	}

	@Override
	public void onAddressSelected(Address address) {
		view.onAddressPicked(address);
	}

	private void showUserAddress(User user) {
		// Only the first saved address is used. A null first entry leaves the field untouched.
		if (user != null && !user.addresses().isEmpty()) {
			UserProfileAddress userAddress = user.addresses().get(0);
			if (userAddress != null) {
				view.setAddressText(userAddress.toStringCityLast());
				updateClearButton();
			}
		} else {
			showSelectedCity();
		}
	}
}

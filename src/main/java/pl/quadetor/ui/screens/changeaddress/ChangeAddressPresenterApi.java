/*
 * Presenter operations the change-address screen calls: validating and selecting addresses,
 * loading the user and reading the selected address.
 */
package pl.quadetor.ui.screens.changeaddress;

import pl.quadetor.model.Address;
import pl.quadetor.ui.screens.base.LifecyclePresenter;

public interface ChangeAddressPresenterApi extends LifecyclePresenter {
	void validateAddress(Address address);

	void selectAddress(Address address);

	void loadUser();

	Address getSelectedAddress();
}

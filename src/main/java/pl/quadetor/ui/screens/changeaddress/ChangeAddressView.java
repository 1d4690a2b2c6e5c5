/*
 * Callbacks the presenter uses to drive the change-address screen: returning the cart, opening the
 * restaurant list, warning about an undeliverable address and showing the user.
 */
package pl.quadetor.ui.screens.changeaddress;

import pl.quadetor.model.Address;
import pl.quadetor.model.cart.Cart;
import pl.quadetor.model.user.User;
import pl.quadetor.ui.screens.address.fragment.AddressHost;
import pl.quadetor.ui.screens.base.BaseViewInterface;

public interface ChangeAddressView extends BaseViewInterface, AddressHost {

	void openRestaurantList();

	void returnCart(Cart cart);

	void showInvalidAddressDialog(Address address);

	void showUser(User user);
}

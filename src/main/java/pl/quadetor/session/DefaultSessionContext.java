/*
 * Answers session questions from two sources. The checkout state supplies the restaurant, and the
 * address when it holds one. The preference store supplies the user and the fallback address.
 * Trackers read all three through SessionContext without knowing which source answered.
 */
package pl.quadetor.session;

import pl.quadetor.shared.holders.CheckoutState;
import pl.quadetor.storage.AppPreferenceStore;
import pl.quadetor.model.Address;
import pl.quadetor.model.restaurant.single.Restaurant;
import pl.quadetor.model.user.User;

public class DefaultSessionContext implements SessionContext {
    private final CheckoutState customerSelection;
    private AppPreferenceStore userAddressSource;

    public DefaultSessionContext(CheckoutState customerSelection,
                                 AppPreferenceStore appPreferenceStore) {
        this.customerSelection = customerSelection;
        this.userAddressSource = appPreferenceStore;
    }

    @Override
    public Address getAddress() {
        // A checkout address takes precedence; only when the checkout has none is the stored
        // address returned, as is.
        if (customerSelection.hasAddress()) {
            return customerSelection.getAddress();
        }

        return userAddressSource.getAddress();
    }

    @Override
    public User getUser() {
        return userAddressSource.getUser();
    }

    @Override
    public Restaurant getRestaurant() {
        return customerSelection.getRestaurant();
    }
}

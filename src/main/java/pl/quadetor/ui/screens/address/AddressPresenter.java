/*
 * Actions the address screen asks of its presenter: choosing an address, loading user data,
 * security and update checks, last-order actions and welcome text.
 */
package pl.quadetor.ui.screens.address;

import pl.quadetor.model.Address;
import pl.quadetor.ui.screens.base.LifecyclePresenter;

public interface AddressPresenter extends LifecyclePresenter {
    void selectAddress(Address address);

    void loadUserData();

    boolean isSecurityCheckRequired();

    boolean isUpdateRequired();

    void checkLastOrder();

    void repeatLastOrder();

    void rateLastOrder();

    String getWelcomeText();
}

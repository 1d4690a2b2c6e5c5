/*
 * Single action: validate and save the typed card number to the cart or to the profile.
 */
package pl.quadetor.ui.screens.checkout.payback.add;

import pl.quadetor.ui.screens.base.LifecyclePresenter;

public interface PaybackCardPresenter extends LifecyclePresenter {
    void saveCard(String card, boolean fromProfile);
}

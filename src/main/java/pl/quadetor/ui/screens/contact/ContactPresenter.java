/*
 * Supplies the address that the contact screen loads.
 */
package pl.quadetor.ui.screens.contact;

import pl.quadetor.ui.screens.base.LifecyclePresenter;

public interface ContactPresenter extends LifecyclePresenter {
    String getUrl();
}

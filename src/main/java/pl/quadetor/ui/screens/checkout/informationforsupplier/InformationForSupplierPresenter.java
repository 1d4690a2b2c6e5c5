/*
 * Contract the activity uses to pass text edits and save requests to its presenter.
 */
package pl.quadetor.ui.screens.checkout.informationforsupplier;

import pl.quadetor.ui.screens.base.LifecyclePresenter;

interface InformationForSupplierPresenter extends LifecyclePresenter {

    void onMessageChanged(String text);

    void saveMessage();
}

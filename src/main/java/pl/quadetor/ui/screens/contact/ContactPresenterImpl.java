/*
 * Contact presenter that returns a fixed address from the app constants and holds no state of its
 * own.
 */
package pl.quadetor.ui.screens.contact;

import pl.quadetor.AppConstants;
import pl.quadetor.injection.AppComponent;
import pl.quadetor.ui.screens.base.BasePresenter;

class ContactPresenterImpl extends BasePresenter<ContactView> implements ContactPresenter {

    ContactPresenterImpl(ContactView view, AppComponent appComponent) {
        super(view, appComponent);
    }

    @Override public String getUrl() {
        return AppConstants.contactUrl;
    }
}

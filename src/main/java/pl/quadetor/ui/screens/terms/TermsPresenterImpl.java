/*
 * As soon as the base constructor has set the view, hands it the URL and title to show; it keeps
 * no other state.
 */
package pl.quadetor.ui.screens.terms;

import pl.quadetor.injection.AppComponent;
import pl.quadetor.ui.screens.base.BasePresenter;

class TermsPresenterImpl extends BasePresenter<TermsView> implements TermsPresenter {

    TermsPresenterImpl(TermsView view, AppComponent appComponent, String termsUrl, String termsName) {
        super(view, appComponent);
        this.view.showContent(termsUrl, termsName);
    }
}

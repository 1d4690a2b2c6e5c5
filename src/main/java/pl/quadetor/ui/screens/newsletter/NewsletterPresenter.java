/*
 * Presenter for the newsletter screen that adds no behaviour of its own; it passes the view and
 * component to BasePresenter.
 */
package pl.quadetor.ui.screens.newsletter;

import pl.quadetor.injection.AppComponent;
import pl.quadetor.ui.screens.base.BasePresenter;
import pl.quadetor.ui.screens.base.BaseViewInterface;

public class NewsletterPresenter extends BasePresenter {

    public NewsletterPresenter(BaseViewInterface view,
                               AppComponent component) {
        super(view, component);
        component.getContextHolder();
    }
}

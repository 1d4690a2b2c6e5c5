/*
 * Holds the address passed in at construction and returns it unchanged from getUrl; nothing here
 * changes it afterwards.
 */
package pl.quadetor.ui.screens.webView;

import pl.quadetor.injection.AppComponent;
import pl.quadetor.ui.screens.base.BasePresenter;

class WebViewPresenterImpl extends BasePresenter<WebViewView> implements WebViewPresenter {
    String url;

    WebViewPresenterImpl(WebViewView view, AppComponent appComponent, String url) {
        super(view, appComponent);
        this.url = url;
    }

    @Override public String getUrl() {
        return url;
    }
}

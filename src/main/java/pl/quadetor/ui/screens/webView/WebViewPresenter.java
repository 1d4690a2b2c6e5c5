/*
 * Presenter contract for the web screen, which only has to hand back the address to load.
 */
package pl.quadetor.ui.screens.webView;

import pl.quadetor.ui.screens.base.LifecyclePresenter;

public interface WebViewPresenter extends LifecyclePresenter {
    String getUrl();
}

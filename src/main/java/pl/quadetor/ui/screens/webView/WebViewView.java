/*
 * Marker view type for the web screen, adding nothing to BaseViewInterface.
 */
package pl.quadetor.ui.screens.webView;

import pl.quadetor.ui.screens.base.BaseViewInterface;

public interface WebViewView extends BaseViewInterface {

}

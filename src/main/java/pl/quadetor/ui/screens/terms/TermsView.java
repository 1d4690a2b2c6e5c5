/*
 * Contract the terms presenter uses to pass the page URL and title to the screen.
 */
package pl.quadetor.ui.screens.terms;

import pl.quadetor.ui.screens.base.BaseViewInterface;

public interface TermsView extends BaseViewInterface {
    void showContent(String termsUrl, String termsName);
}

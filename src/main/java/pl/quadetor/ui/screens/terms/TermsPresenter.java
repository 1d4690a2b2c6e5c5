/*
 * Presenter type for the terms screen, adding nothing to LifecyclePresenter.
 */
package pl.quadetor.ui.screens.terms;

import pl.quadetor.ui.screens.base.LifecyclePresenter;

public interface TermsPresenter extends LifecyclePresenter {
}

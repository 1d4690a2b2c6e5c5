/*
 * Contract for the verify screen's presenter, where verifyCard starts validation and payment.
 */
package pl.quadetor.ui.screens.checkout.payback.verify;

import pl.quadetor.ui.screens.base.LifecyclePresenter;

public interface VerifyPaybackCardPresenter extends LifecyclePresenter {
	void verifyCard();
}

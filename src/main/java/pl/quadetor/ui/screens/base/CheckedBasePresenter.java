/*
 * Presenter base that refuses construction unless a user is logged in, throwing
 * IllegalArgumentException after BasePresenter's constructor has run.
 */
package pl.quadetor.ui.screens.base;

import pl.quadetor.injection.AppComponent;

public class CheckedBasePresenter<Ui extends BaseViewInterface> extends BasePresenter<Ui> {

	public CheckedBasePresenter(Ui view, AppComponent appComponent) {
		super(view, appComponent);

		if (!appComponent.getUserManager().isLoggedIn()) {
			throw new IllegalArgumentException("you cannot go here");
		}
	}
}

/*
 * Callbacks a presenter uses to drive a screen's loader dialog and its network, session and error
 * alerts.
 */
package pl.quadetor.ui.screens.base;

public interface BaseViewInterface {

	void hideLoader();

	void showNoConnection();

	void showError(Exception e);

	void showLoader(BaseViewInterface.LoaderType type);

	void showSessionExpired();

	void showDiscountCodeWrongPhone();

	enum LoaderType {PIZZA, BASKET}
}

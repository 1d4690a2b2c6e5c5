/*
 * Actions the rating screen triggers: sending the rating and refreshing the done button.
 */
package pl.quadetor.ui.screens.user.orderrating;

import pl.quadetor.ui.screens.base.LifecyclePresenter;

public interface OrderRatingPresenter extends LifecyclePresenter {
    void submit();

    void updateDoneButton();
}

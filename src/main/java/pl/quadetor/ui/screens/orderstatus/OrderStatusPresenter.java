/*
 * Order status presenter contract; the poll dialog's choice reaches selectPollOption.
 */
package pl.quadetor.ui.screens.orderstatus;

import pl.quadetor.model.poll.PollOption;
import pl.quadetor.ui.screens.base.LifecyclePresenter;

public interface OrderStatusPresenter extends LifecyclePresenter {
    void selectPollOption(PollOption pollOption);
}

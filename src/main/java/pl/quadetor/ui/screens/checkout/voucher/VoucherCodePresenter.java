/*
 * Presenter contract for the voucher screen: store the typed code, then submit it.
 */
package pl.quadetor.ui.screens.checkout.voucher;

import pl.quadetor.ui.screens.base.LifecyclePresenter;

public interface VoucherCodePresenter extends LifecyclePresenter {
    void setCode(String text);

    void submitCode();
}

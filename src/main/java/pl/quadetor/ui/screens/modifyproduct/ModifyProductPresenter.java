package pl.quadetor.ui.screens.modifyproduct;

import android.content.Intent;

import pl.quadetor.model.restaurant.menu.ProductConfiguration;
import pl.quadetor.ui.screens.base.LifecyclePresenter;

/**
 * Also serves as ModifyProductData, so adapter items read and change the selection through the
 * presenter.
 */
public interface ModifyProductPresenter extends LifecyclePresenter, ModifyProductData {

    /**
     * @return {@linkplain Intent} with product and its configuration.
     */
    Intent buildResultIntent(ProductConfiguration productConfiguration);

    /**
     * Saves and passes data to {@link ModifyProductView#finishWithResult(Intent)}
     */
    void saveProduct();
}

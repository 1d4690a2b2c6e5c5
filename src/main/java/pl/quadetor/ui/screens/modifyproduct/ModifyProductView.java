package pl.quadetor.ui.screens.modifyproduct;

import android.content.Intent;

import pl.quadetor.model.restaurant.menu.Product;
import pl.quadetor.model.restaurant.menu.ProductCategory;
import pl.quadetor.ui.screens.base.BaseViewInterface;

public interface ModifyProductView extends BaseViewInterface {

    void finishWithResult(Intent data);

    /**
     * Opens a nested screen for the product's nested options; the outcome comes back through
     * applyNestedSelection.
     */
    void openNestedProduct(ProductCategory category, Product selectedProduct);

    void showTooManyIngredientsError();

    void showProductNotFoundError();

}

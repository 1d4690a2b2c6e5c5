/*
 * Edits the nested options of one product within a parent category. It has no restaurant, turns
 * the product's nested categories into one synthetic variant, and builds the default selection
 * locally instead of loading variants. Its result carries the product, the category and the
 * configuration back to the outer editor's onActivityResult.
 */
package pl.quadetor.ui.screens.modifyproduct;

import android.content.Intent;

import org.parceler.Parcels;

import java.util.ArrayList;
import java.util.List;

import pl.quadetor.injection.AppComponent;
import pl.quadetor.model.restaurant.menu.Product;
import pl.quadetor.model.restaurant.menu.ProductCategory;
import pl.quadetor.model.restaurant.menu.ProductConfiguration;
import pl.quadetor.model.restaurant.menu.Variant;

public class NestedProductPresenter extends ModifyProductPresenterImpl {

    private ProductCategory productCategory;

    NestedProductPresenter(ModifyProductView view, AppComponent injectionComponent, ProductCategory category, Product parentProduct) {
        // The null restaurant turns off the free-ingredient limit checks in the inherited
        // handlers.
        super(view, injectionComponent, null, parentProduct);
        this.productCategory = category;
        initFromProduct(parentProduct);
    }

    private void initFromProduct(Product parentProduct) {
        List<Variant> variantList = new ArrayList<>();
        // The single variant reuses the product's id and name, so the adapter shows no variant
        // rows.
        variantList.add(new Variant.Builder()
                .id(parentProduct.getId())
                .name(parentProduct.getName())
                .categories(parentProduct.getNestedProduct().getNestedCategories())
                .build());
        selectedVariant = variantList.get(0);
        variants = variantList;
    }

    @Override
    public Intent buildResultIntent(ProductConfiguration productConfiguration) {
        Intent result = new Intent();
        result.putExtra("productId", Parcels.wrap(product));
        result.putExtra("product_category", Parcels.wrap(productCategory));
        result.putExtra("product_configuration", Parcels.wrap(productConfiguration));
        return result;
    }

    @Override
    public void create() {
        // There is no loading step: the selection and rows are built straight from the preset
        // variant.
        buildSelection();
        adapter.buildItems();
    }

    @Override
    public boolean isQuantityEditable() {
        return false;
    }
}

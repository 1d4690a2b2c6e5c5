/*
 * Contract between the presenter and the adapter's rows. It exposes the product, its categories,
 * variants, quantity and the current selection per category, and it takes row events (variant
 * choice, quantity, product taps and toggles) along with the selection returned by the nested
 * editor.
 */
package pl.quadetor.ui.screens.modifyproduct;

import java.util.List;
import java.util.Map;

import pl.quadetor.model.restaurant.menu.Product;
import pl.quadetor.model.restaurant.menu.ProductCategory;
import pl.quadetor.model.restaurant.menu.Variant;

public interface ModifyProductData {

    Map<ProductCategory, List<Product>> getSelectedProducts();

    List<ProductCategory> getCategories();

    int getQuantity();

    void applyNestedSelection(Product parent, ProductCategory category, Map<ProductCategory, List<Product>> nestedSelection);

    ModifyProductAdapter getAdapter();

    Product getProduct();

    void selectVariant(Variant variant);

    void setProductSelected(ProductCategory category, Product product, boolean selected);

    boolean isQuantityEditable();

    Map<Variant, Boolean> getVariantSelection();

    void setQuantity(int quantity);

    void onProductClicked(ProductCategory category, Product product);
}

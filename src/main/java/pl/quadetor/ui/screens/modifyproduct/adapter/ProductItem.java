/*
 * Shared base for rows that show a product under a category: it adds the product and the
 * ModifyProductData listener to the category and checked flag held by the header base, and
 * requires a holder that can show a price. Subclasses choose the layout, equality and how clicks
 * reach the listener.
 */
package pl.quadetor.ui.screens.modifyproduct.adapter;

import pl.quadetor.model.restaurant.menu.BaseCategory;
import pl.quadetor.model.restaurant.menu.BaseProduct;
import pl.quadetor.ui.common.BasePriceViewHolder;
import pl.quadetor.ui.screens.modifyproduct.ModifyProductData;

public abstract class ProductItem<VH extends BasePriceViewHolder, C extends BaseCategory, P extends BaseProduct> extends AbstractHeaderItem<VH, C> {

    /**
     * Package-private so subclasses in this package can pass it to their holders when binding.
     */
    final ModifyProductData listener;
    protected final P product;

    public ProductItem(C category, P product, boolean checked, ModifyProductData listener) {
        super(checked, category);
        this.product = product;
        this.listener = listener;
    }
}

/*
 * Row for a product that is one of several exclusive choices within a category, drawn as a radio
 * button with a price and, when chosen, a summary of its selected nested products. Clicks go to
 * onProductClicked with the category and product. Binding also writes to the model: when the row
 * is unchecked it clears the product's nested selection, so a nested choice survives only on the
 * checked row.
 */
package pl.quadetor.ui.screens.modifyproduct.adapter;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import java.util.List;
import java.util.Map;

import pl.quadetor.R;
import pl.quadetor.model.restaurant.menu.BaseProduct;
import pl.quadetor.model.restaurant.menu.Product;
import pl.quadetor.model.restaurant.menu.ProductCategory;
import pl.quadetor.ui.common.BasePriceViewHolder;
import pl.quadetor.ui.screens.modifyproduct.ModifyProductData;

public class RadioItem extends ProductItem<RadioItem.ViewHolder, ProductCategory, Product> {

    public RadioItem(ProductCategory category, Product product, boolean checked, ModifyProductData listener) {
        super(category, product, checked, listener);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_radio;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;

        if (!(o instanceof RadioItem)) return false;

        RadioItem that = (RadioItem) o;

        // Category and product are compared by id rather than by equals, and the listener is
        // ignored, so copies of the same category and product with the same checked state count as
        // equal.
        if (checked != that.checked) return false;
        if (category != null ? !category.getId().equals(that.category.getId()) : that.category != null)
            return false;
        // With a non-null product the result rests on the product ids alone.
        if (product != null) {
            return product.getId().equals(that.product.getId());
        }
        // Only the identical instance is treated as equal
        return false;

    }

    @Override
    public ViewHolder createViewHolder(View view, FlexibleAdapter adapter) {
        return new ViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter adapter, ViewHolder holder, int position, List payloads) {
        holder.bind(category, product, checked, listener);
    }

    public static class ViewHolder extends BasePriceViewHolder<BaseProduct> {

        @BindView(R.id.itemIngredientRadio_rbName)
        RadioButton rbName;
        @BindView(R.id.itemProduct_description)
        TextView tvDescription;

        public ViewHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
        }

        public void bind(ProductCategory category, Product product, boolean checked, ModifyProductData listener) {
            super.bindPrice(product);
            // Unlike the checkbox row, the click passes no checked state; the listener decides
            // what choosing this product means.
            vRoot.setOnClickListener(v -> listener.onProductClicked(category, product));
            vRoot.setChecked(checked);
            // The description shows only for a checked row that has a nested selection.
            if (product.getSelectedNestedProduct() != null && checked) {
                tvDescription.setVisibility(View.VISIBLE);
                String desc = describeNestedProducts(product.getSelectedNestedProduct());
                tvDescription.setText(desc);
            } else {
                // For an unchecked row this drops any nested choice each time the row is bound, so
                // after another option is chosen, the previous option loses its nested products
                // once it is redrawn; for a checked row without a selection it leaves the value
                // null.
                product.setSelectedNestedProduct(null);
                tvDescription.setVisibility(View.GONE);
            }
            rbName.setText(product.getName());
        }

        // One line per category, with the product names separated by commas
        String describeNestedProducts(Map<ProductCategory, List<Product>> nestedProducts) {
            StringBuilder description = new StringBuilder();
            // Lines follow the key order of the map that was passed in, which depends on its
            // implementation.
            for (ProductCategory category : nestedProducts.keySet()) {
                // A comma goes before every product whose index in its category list is above 0;
                // for a list [Cheese, Ham] the line reads Cheese,Ham with no space.
                for (Product product : nestedProducts.get(category)) {
                    description
                            .append(nestedProducts
                                    .get(category)
                                    .indexOf(product) > 0 ? "," : "")
                            .append(product.getName());
                }
                // Every category line ends with a newline, the last one included, so the text ends
                // in a line break; an empty map gives an empty string.
                description.append("\n");
            }
            return description.toString();
        }

    }
}

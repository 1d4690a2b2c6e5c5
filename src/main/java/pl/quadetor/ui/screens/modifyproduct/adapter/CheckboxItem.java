/*
 * Row for a product that can be toggled within a category, drawn as a checkbox with a price. Each
 * item holds the category, the product, its checked state and the ModifyProductData listener.
 * Binding fills the price through the base holder, sets the check state and the name, and sends
 * clicks to setProductSelected.
 */
package pl.quadetor.ui.screens.modifyproduct.adapter;

import android.view.View;
import android.widget.CheckBox;

import butterknife.BindView;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import java.util.List;

import pl.quadetor.R;
import pl.quadetor.model.restaurant.menu.BaseProduct;
import pl.quadetor.model.restaurant.menu.Product;
import pl.quadetor.model.restaurant.menu.ProductCategory;
import pl.quadetor.ui.common.BasePriceViewHolder;
import pl.quadetor.ui.screens.modifyproduct.ModifyProductData;

public class CheckboxItem extends ProductItem<CheckboxItem.ViewHolder, ProductCategory, Product> {

    public CheckboxItem(ProductCategory category, Product product, boolean checked, ModifyProductData listener) {
        super(category, product, checked, listener);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_checkbox;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;

        if (!(o instanceof CheckboxItem)) return false;

        CheckboxItem that = (CheckboxItem) o;

        // Checked state, category, product and listener are all compared with null-safe equals, so
        // a row whose checked state changed is not equal to its old version.
        if (checked != that.checked) return false;
        if (category != null ? !category.equals(that.category) : that.category != null) return false;
        if (product != null ? !product.equals(that.product) : that.product != null) return false;
        return listener != null ? listener.equals(that.listener) : that.listener == null;

    }

    @Override
    public ViewHolder createViewHolder(View view, FlexibleAdapter adapter) {
        return new ViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter adapter, ViewHolder holder, int position, List payloads) {
        holder.bind(category, product, checked, listener);
    }

    static class ViewHolder extends BasePriceViewHolder<BaseProduct> {
        @BindView(R.id.itemIngredientCheckbox_cbName)
        CheckBox cbName;

        ViewHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
        }

        public void  bind(ProductCategory category, Product product, boolean checked, ModifyProductData listener) {
            // The base holder fills the shared price views from the product.
            super.bindPrice(product);
            // The listener gets the checked value captured at bind time, i.e. the state shown when
            // the row was bound, not any state after the click.
            vRoot.setOnClickListener(v -> listener.setProductSelected(category, product, checked));
            vRoot.setChecked(checked);
            cbName.setText(product.getName());
        }
    }

}

/*
 * Turns the state exposed by ModifyProductData into the flat list of rows for the product editor.
 * The list holds an optional quantity row, then a variant title with one row per variant when
 * there are at least two variants, then for each category a header followed by radio or checkbox
 * rows. buildItems rebuilds the whole list from scratch and swaps it in, and the presenters call
 * it after each change. Each row receives the data source, so taps flow back into the presenter.
 */
package pl.quadetor.ui.screens.modifyproduct;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.IFlexible;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import pl.quadetor.model.restaurant.menu.ButtonType;
import pl.quadetor.model.restaurant.menu.Product;
import pl.quadetor.model.restaurant.menu.ProductCategory;
import pl.quadetor.model.restaurant.menu.Variant;
import pl.quadetor.ui.screens.modifyproduct.adapter.CategoryHeaderItem;
import pl.quadetor.ui.screens.modifyproduct.adapter.ChangeQuantityItem;
import pl.quadetor.ui.screens.modifyproduct.adapter.ChangeVariantItem;
import pl.quadetor.ui.screens.modifyproduct.adapter.CheckboxItem;
import pl.quadetor.ui.screens.modifyproduct.adapter.RadioItem;
import pl.quadetor.ui.screens.modifyproduct.adapter.VariantTitleItem;

/**
 * Adapter for modify single item options recycler view.
 * Set of proper flexible items has to be built with {@link #buildItems()} method.
 * @see pl.quadetor.ui.screens.modifyproduct.adapter.ChangeVariantItem
 * @see pl.quadetor.ui.screens.modifyproduct.adapter.ChangeQuantityItem
 */
class ModifyProductAdapter extends FlexibleAdapter<IFlexible> {

    /**
     * The presenter acting as data source; all row content is read from it and rows call back into
     * it.
     */
    private final ModifyProductData data;

    ModifyProductAdapter(ModifyProductData data) {
        // Starts with no rows; nothing shows until buildItems is first called.
        super(Collections.emptyList());
        this.data = data;
    }

    private void addCheckboxItems(List<IFlexible> items, ProductCategory category, Map<Product, Boolean> viewKeys) {
        // first add item header
        items.add(new CategoryHeaderItem(false, category));

        // then all the products in the category
        for (Map.Entry<Product, Boolean> productOptions : viewKeys.entrySet()) {
            // Each checkbox row gets its category, the product instance to show and whether that
            // product is currently selected.
            items.add(new CheckboxItem(category, productOptions.getKey(), productOptions.getValue(), data));
        }
    }

    private void addQuantityItem(List<IFlexible> flexibleItems) {
        flexibleItems.add(new ChangeQuantityItem(data));
    }

    private void addVariantItems(List<IFlexible> flexibleItems) {
        // add variant header and single items if there is more than 1 variant option
        if (data.getVariantSelection().size() > 1) {
            flexibleItems.add(new VariantTitleItem());
            for (Map.Entry<Variant, Boolean> variantBooleanEntry : data.getVariantSelection().entrySet()) {
                flexibleItems.add(new ChangeVariantItem(variantBooleanEntry.getKey(), variantBooleanEntry.getValue(), data));
            }
        }
    }

    private void addCategoryItems(List<IFlexible> flexibleItems) {
        for (ProductCategory category : data.getCategories()) {
            // Only RADIO_BUTTON categories get radio rows; every other button type falls through
            // to checkboxes.
            if (category.is(ButtonType.RADIO_BUTTON)) {
                Map<Product, Boolean> viewKeys = mapSelectedProducts(category, category.getProducts());
                addRadioItems(flexibleItems, category, viewKeys);
            } else {
                Map<Product, Boolean> viewKeys = mapSelectedProducts(category, category.getProducts());
                addCheckboxItems(flexibleItems, category, viewKeys);
            }
        }
    }

    void buildItems() {
        List<IFlexible> items = new ArrayList<>();
        // The quantity row comes first when shown; the nested presenter turns it off.
        if (data.isQuantityEditable()) {
            addQuantityItem(items);
        }
        addVariantItems(items);
        addCategoryItems(items);
        // Replaces the previous rows with the freshly built list.
        updateDataSet(items);
    }

    private void addRadioItems(List<IFlexible> items, ProductCategory category, Map<Product, Boolean> viewKeys) {
        // first add item header
        items.add(new CategoryHeaderItem(false, category));

        // then all the products in the category
        for (Map.Entry<Product, Boolean> productOptions : viewKeys.entrySet()) {
            items.add(new RadioItem(category, productOptions.getKey(), productOptions.getValue(), data));
        }
    }

    /**
     * Maps given products with their selection in data to adapter item.
     *
     * @param products each product to map.
     * @return set of mapped products.
     */
    private Map<Product, Boolean> mapSelectedProducts(ProductCategory category, List<Product> products) {
        // LinkedHashMap keeps the category's product order for the rows, and equal products
        // collapse into one entry.
        Map<Product, Boolean> map = new LinkedHashMap<>();
        // Null when the category has no entry, for example after its last product was deselected,
        // and then every product maps to unselected.
        List<Product> selectedProducts = data.getSelectedProducts().get(category);
        for (Product product : products) {
            boolean selected = isSelected(selectedProducts, product);
            if (selectedProducts != null && selectedProducts.contains(product) && selected) {
                // A selected product is swapped for the equal instance held in the selection list,
                // which can carry extra state such as the nested selection set by
                // applyNestedSelection. Example: the category holds P and the selection holds P2
                // with P.equals(P2), so the map gets P2 mapped to true.
                product = selectedProducts.get(selectedProducts.indexOf(product));
            }
            map.put(product, selected);
        }
        return map;
    }

    private boolean isSelected(List<Product> selectedProducts, Product product) {
        return selectedProducts != null && selectedProducts.contains(product);
    }

}

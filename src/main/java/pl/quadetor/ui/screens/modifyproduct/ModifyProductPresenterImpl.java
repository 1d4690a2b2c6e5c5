/*
 * Holds the editing state for one product: the loaded variants, the chosen variant, the quantity,
 * the selected products per category and a count of free ingredients. create loads variants
 * through VariantLoader, and onVariantsLoaded picks the first variant, fills in the default
 * selection and rebuilds the adapter. Row events change the selection. A change in a dynamic
 * category reloads the configured variants for the current configuration, and any other change
 * only rebuilds the rows. saveProduct packs the variant, quantity and selection into a
 * ProductConfiguration and hands the view an intent to finish with.
 */
package pl.quadetor.ui.screens.modifyproduct;

import android.content.Intent;

import org.parceler.Parcels;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pl.quadetor.backend.exception.MenuExceptionMap;
import pl.quadetor.checkout.VariantLoader;
import pl.quadetor.injection.AppComponent;
import pl.quadetor.model.restaurant.menu.Product;
import pl.quadetor.model.restaurant.menu.ProductCategory;
import pl.quadetor.model.restaurant.menu.ProductConfiguration;
import pl.quadetor.model.restaurant.menu.Variant;
import pl.quadetor.model.restaurant.single.Restaurant;
import pl.quadetor.ui.screens.base.BasePresenter;

public class ModifyProductPresenterImpl extends BasePresenter<ModifyProductView> implements ModifyProductPresenter {

    protected Restaurant restaurant;
    protected Product product;
    /**
     * Starts at 1 and is changed only by setQuantity.
     */
    protected int quantity = 1;
    ModifyProductAdapter adapter;
    /**
     * Null until variants load or a subclass presets it; getCategories and buildSelection read it.
     */
    Variant selectedVariant = null;
    List<Variant> variants;
    private Map<ProductCategory, List<Product>> selectedProducts;
    /**
     * Snapshot of the selection taken on each product tap, restored when the nested editor returns
     * without a selection.
     */
    private Map<ProductCategory, List<Product>> previousSelection;
    /**
     * Counts added free ingredients, meaning those whose price has an integer part of 0 (so 0.50
     * counts), and is compared with the restaurant's limit of ingredients; reset when the variant
     * changes.
     */
    private int freeIngredientsCount = 0;
    private final VariantLoader productRepository;

    ModifyProductPresenterImpl(ModifyProductView view, AppComponent injectionComponent, Restaurant restaurant, Product product) {
        super(view, injectionComponent);
        this.restaurant = restaurant;
        this.product = product;
        this.adapter = new ModifyProductAdapter(this);
        this.productRepository = injectionComponent.getVariantLoader();
    }

    private ProductConfiguration buildConfiguration() {
        // Bundles the chosen variant, the quantity and the current selection map; used both for
        // reloading dynamic variants and for the saved result.
        return new ProductConfiguration.Builder()
                .variant(selectedVariant)
                .quantity(quantity)
                .ingredientConfiguration(selectedProducts)
                .build();
    }

    private void reloadVariants() {
        ProductConfiguration configuration = buildConfiguration();
        // Variants are requested for the current configuration, so choices in a dynamic category
        // can change which variants and categories are offered.
        runWithPizzaLoader(
                productRepository.loadConfiguredVariants(restaurant, product, configuration),
                this::onVariantsLoaded);
    }

    private void onVariantsLoaded(List<Variant> variants) {
        this.variants = variants;
        // The first variant always becomes the selected one, and buildSelection then resets the
        // selection to that variant's defaults; an empty list throws IndexOutOfBoundsException.
        selectedVariant = variants.get(0);
        buildSelection();
        adapter.buildItems();
    }

    private boolean handleLoadError(Exception error) {
        // Only a missing product is handled here, by the error dialog; for any other error this
        // method returns false and does not handle it.
        if (error instanceof MenuExceptionMap.ProductNotFoundException) {
            view.showProductNotFoundError();
            return true;
        }
        return false;
    }

    @Override
    public Map<ProductCategory, List<Product>> getSelectedProducts() {
        return selectedProducts;
    }

    @Override
    public List<ProductCategory> getCategories() {
        return selectedVariant.getCategories();
    }

    @Override
    public int getQuantity() {
        return quantity;
    }

    void buildSelection() {
        selectedProducts = new HashMap<>();
        // Each category of the selected variant gets an entry, possibly an empty list. Example:
        // products A (selected by default) and B give [A].
        for (ProductCategory category : selectedVariant.getCategories()) {
            List<Product> selectedIngredients = new ArrayList<>();
            for (Product ingredient : category.getProducts()) {
                if (ingredient.isSelectedByDefault()) {
                    selectedIngredients.add(ingredient);
                }
                if (ingredient.isContainsNestedData()) {
                    // An ingredient with nested data gets its default nested selection attached
                    // directly to the ingredient object.
                    ingredient.setSelectedNestedProduct(defaultSelection(ingredient.getNestedProduct().getNestedCategories()));
                }
            }
            selectedProducts.put(category, selectedIngredients);
        }
    }

    @Override
    public void selectVariant(Variant variant) {
        // Choosing the current variant again keeps both the selection and the free-ingredient
        // count.
        if (variant.equals(selectedVariant)) {
            return;
        }
        selectedVariant = variant;
        freeIngredientsCount = 0;
        buildSelection();
        adapter.buildItems();
    }

    @Override
    public void setQuantity(int quantity) {
        this.quantity = quantity;
        adapter.buildItems();
    }

    @Override
    public void create() {
        // Records the analytics event before loading; load failures go to handleLoadError.
        trackingEvents.onDishOpened();
        runWithPizzaLoader(
                productRepository.loadVariants(restaurant, product),
                this::onVariantsLoaded,
                this::handleLoadError);
    }

    @Override
    public ModifyProductAdapter getAdapter() {
        return adapter;
    }

    @Override
    public Product getProduct() {
        return product;
    }

    @Override
    public Map<Variant, Boolean> getVariantSelection() {
        Map<Variant, Boolean> map = new HashMap<>();
        // Only the selected variant maps to true; because this is a HashMap, the variant rows
        // follow hash order rather than load order.
        for (Variant variant : variants) {
            map.put(variant, variant.equals(selectedVariant));
        }
        return map;
    }

    private List<Product> selectionFor(ProductCategory category, Product product) {
        List<Product> selected = selectedProducts.get(category);
        // Read-only products get null, so both click handlers leave the selection untouched.
        if (product.isReadOnly()) {
            return null;
        }

        // A missing category entry is created empty, so that applyNestedSelection later finds a
        // list for this category.
        if (selected == null) {
            selected = new ArrayList<>();
            selectedProducts.put(category, selected);
        }
        return selected;
    }

    @Override
    public void onProductClicked(ProductCategory category, Product product) {
        // The outer map copy still shares the per-category lists, so the tapped category's list is
        // copied separately; otherwise the clear and add below would also change the snapshot.
        previousSelection = new HashMap<>(selectedProducts);
        List<Product> ingredientsConfiguration = selectedProducts.get(category) != null
                ? new ArrayList<>(selectedProducts.get(category)) : new ArrayList<>();
        previousSelection.put(category, ingredientsConfiguration);

        List<Product> selected = selectionFor(category, product);
        // A product with nested categories opens the nested editor instead, and its selection is
        // applied later by applyNestedSelection.
        if (product.isContainsNestedData() && product.getNestedProduct().getNestedCategories() != null) {
            view.openNestedProduct(category, product);
        } else if (selected != null) {
            // A tap replaces the category's selection with this one product. The limit applies
            // only when the category was empty and the product is free: with a limit of 2 and two
            // free ingredients already counted, the error shows and nothing changes, while below
            // the limit the count goes up. Without restaurant settings, as in the nested
            // presenter, the last branch runs.
            if (selected.isEmpty() && product.getPrice().intValue() == 0 && restaurant != null && restaurant.getRestaurantSettings() != null && freeIngredientsCount == restaurant.getRestaurantSettings().getLimitOfIngredients()) {
                // free ingredients limit reached
                view.showTooManyIngredientsError();
            } else if (selected.isEmpty() && product.getPrice().intValue() == 0 && restaurant != null && restaurant.getRestaurantSettings() != null && freeIngredientsCount < restaurant.getRestaurantSettings().getLimitOfIngredients()) {
                if (product.getPrice().intValue() == 0) {
                    freeIngredientsCount++;
                }
                selected.clear();
                selected.add(product);
            } else {
                selected.clear();
                selected.add(product);
            }
            // Also runs after the error branch, either rebuilding the rows or reloading variants.
            refreshAfterChange(category);
        }
    }

    private Map<ProductCategory, List<Product>> defaultSelection(List<ProductCategory> nestedCategories) {
        // Same default rule as buildSelection, applied one level deep to a nested product's
        // categories.
        Map<ProductCategory, List<Product>> map = new HashMap<>();
        for (ProductCategory category : nestedCategories) {
            List<Product> selected = new ArrayList<>();
            for (Product nestedProduct : category.getProducts()) {
                if (nestedProduct.isSelectedByDefault()) {
                    selected.add(nestedProduct);
                }
            }
            map.put(category, selected);
        }
        return map;
    }

    @Override
    public void setProductSelected(ProductCategory category, Product product, boolean selected) {
        // A true flag removes the product and false adds it. Removal sets the product's quantity
        // to 0, frees one slot if the product is free, and drops the category key once its list is
        // empty. Adding sets the quantity to 1 and then adds the product unless the
        // free-ingredient limit is reached.
        List<Product> selectedProducts = selectionFor(category, product);
        if (selectedProducts != null) {
            if (selected) {
                product.setQuantity(0);
                selectedProducts.remove(product);
                if (product.getPrice().intValue() == 0 && freeIngredientsCount > 0) {
                    freeIngredientsCount--;
                }
                if (selectedProducts.isEmpty()) {
                    this.selectedProducts.remove(category);
                }
            } else {
                product.setQuantity(1);
                // Without a restaurant or its settings no limit applies, and the product is always
                // added.
                if (product.getPrice().intValue() == 0 && restaurant != null && restaurant.getRestaurantSettings() != null && freeIngredientsCount == restaurant.getRestaurantSettings().getLimitOfIngredients()) {
                    // free ingredients limit reached
                    view.showTooManyIngredientsError();
                } else {
                    if (product.getPrice().intValue() == 0) {
                        freeIngredientsCount++;
                    }
                    selectedProducts.add(product);
                }
            }
            refreshAfterChange(category);
        }
    }

    @Override
    public void applyNestedSelection(Product parent, ProductCategory category,
                                     Map<ProductCategory, List<Product>> nestedSelection) {
        if (nestedSelection != null) {
            List<Product> selection = selectedProducts.get(category);
            // Expects the category to have a list, which selectionFor created when the tap opened
            // the nested editor; the category's selection becomes just the parent, carrying the
            // returned nested selection.
            selection.clear();
            parent.setSelectedNestedProduct(nestedSelection);
            selection.add(parent);
        } else {
            // When the nested editor was cancelled, the selection rolls back to the snapshot from
            // the last product tap, or to an empty map if there was none.
            selectedProducts = previousSelection != null ? new HashMap<>(previousSelection) : new HashMap<>();
        }
        refreshAfterChange(category);
    }

    private void refreshAfterChange(ProductCategory category) {
        // Dynamic categories affect the available variants, so they trigger a reload from the
        // loader; other categories only rebuild the rows.
        if (category.isDynamic()) {
            reloadVariants();
        } else {
            adapter.buildItems();
        }
    }

    @Override
    public void saveProduct() {
        ProductConfiguration productConfiguration = buildConfiguration();
        view.finishWithResult(buildResultIntent(productConfiguration));
    }

    @Override
    public Intent buildResultIntent(ProductConfiguration productConfiguration) {
        Intent result = new Intent();
        // Wraps the whole product under productId; the configuration is null when this is called
        // from a back press.
        result.putExtra("productId", Parcels.wrap(product));
        result.putExtra("product_configuration", Parcels.wrap(productConfiguration));
        Restaurant restaurant = this.restaurant;
        // The restaurant extra is added only when a restaurant is present.
        if (restaurant != null) {
            result.putExtra("restaurant", Parcels.wrap(restaurant));
        }
        return result;
    }

    @Override
    public boolean isQuantityEditable() {
        // Top-level products always show the quantity row.
        return true;
    }
}

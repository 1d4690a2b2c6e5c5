/*
 * Models one ordered item: a chosen Variant, a quantity and the products picked per
 * ProductCategory, plus an irregular flag. Objects are built with the public constructor or the
 * Builder. Lookup methods walk either the variant's categories (everything available) or the
 * selection map (what was picked), and they split the picked products by ProductType. Equality and
 * hashing use the variant, quantity and selection map only.
 */
package pl.quadetor.model.restaurant.menu;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pl.quadetor.model.ProductType;

public class ProductConfiguration {
    private Variant variant;
    private int quantity;
    /**
     * Not part of equals, hashCode or toString, so two configurations that differ only in this
     * flag are equal.
     */
    private boolean irregular;

    // Selected ingredients grouped by their category
    private Map<ProductCategory, List<Product>> ingredientConfiguration;

    /**
     * Used by the Parcel reader; irregular keeps its default of false here.
     */
    public ProductConfiguration(Variant variant,
                                int quantity,
                                Map<ProductCategory, List<Product>> ingredientConfiguration) {
        this.variant = variant;
        this.quantity = quantity;
        this.ingredientConfiguration = ingredientConfiguration;
    }

    /**
     * Copies all four Builder fields; any field never set on the Builder stays null, 0 or false.
     */
    private ProductConfiguration(Builder builder){
        this.variant = builder.variant;
        this.quantity = builder.quantity;
        setIrregular(builder.irregular);
        this.ingredientConfiguration = builder.ingredientConfiguration;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ProductConfiguration)) return false;

        ProductConfiguration product = (ProductConfiguration) o;

        // Checks the cheap int first, then the variant, then the full selection map, which
        // compares category keys and their lists in order.
        if (quantity != product.quantity) return false;
        if (!variant.equals(product.variant)) return false;
        return ingredientConfiguration.equals(product.ingredientConfiguration);

    }

    @Override
    public int hashCode() {
        // Uses the same three fields as equals, so equal configurations hash alike.
        int result = variant.hashCode();
        result = 31 * result + quantity;
        result = 31 * result + ingredientConfiguration.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "ProductConfiguration{" +
                "variant=" + variant +
                ", quantity=" + quantity +
                ", ingredientConfiguration=" + ingredientConfiguration +
                '}';
    }

    /**
     * Concatenates the products of every category of the variant, in category order, and keeps
     * duplicates, whether or not they were selected.
     */
    public List<Product> getAllAvailableIngredients() {
        List<Product> allIngredients = new ArrayList<>();

        for (ProductCategory category : variant.getCategories()) {
            allIngredients.addAll(category.getProducts());
        }

        return allIngredients;
    }

    /**
     * Flattens the selection map into one list, in the map's iteration order, with duplicates
     * kept.
     */
    public List<Product> getAllSelectedIngredients() {
        List<Product> allSelectedIngredients = new ArrayList<>();

        for (List<Product> selectedIngredients : ingredientConfiguration.values()) {
            allSelectedIngredients.addAll(selectedIngredients);
        }

        return allSelectedIngredients;
    }

    public Map<ProductCategory, List<Product>> getIngredientConfiguration() {
        return ingredientConfiguration;
    }

    /**
     * Collects every selected product whose type is anything but REGULAR, across all categories.
     */
    public List<Product> getIrregularIngredientConfiguration() {
        List<Product> irregularIngredients = new ArrayList<>();

        for (ProductCategory productCategory : ingredientConfiguration.keySet()) {
            for (Product ingredient : ingredientConfiguration.get(productCategory)) {
                if (!ingredient.getProductType().equals(ProductType.REGULAR)) {
                    irregularIngredients.add(ingredient); }
            }}

        return irregularIngredients;
    }

    public int getQuantity() {
        return quantity;
    }

    /**
     * Keeps a category when at least one of its selected products is REGULAR. The whole list is
     * stored, so a list [regular r, extra e] keeps both r and e, while a list with only
     * non-regular products leaves the category out.
     */
    public Map<ProductCategory, List<Product>> getRegularIngredientConfiguration() {
        Map<ProductCategory, List<Product>> regularIngredientConf = new HashMap<>();

        for (ProductCategory productCategory : ingredientConfiguration.keySet()) {
            List<Product> ingredientConfigurations = ingredientConfiguration.get(productCategory);

            for (Product ingredient : ingredientConfigurations) {
                if (ingredient.getProductType().equals(ProductType.REGULAR)) {
                    regularIngredientConf.put(productCategory, ingredientConfiguration.get(productCategory));
                    break;
                }
            }
        }

        return regularIngredientConf;
    }

    public Variant getVariant() {
        return variant;
    }

    public boolean isIrregular() { return irregular; }

    /**
     * True once the map has any category entry, even if that entry's list is empty.
     */
    public boolean isModified() {
        return !ingredientConfiguration.isEmpty();
    }

    public void setIrregular(boolean irregular) { this.irregular = irregular; }

    public void setVariant(Variant variant) {
        this.variant = variant;
    }

    /**
     * Fluent Builder: each setter returns the same Builder, and build passes it to the private
     * constructor, which applies irregular through setIrregular.
     */
    public static final class Builder {
        private Variant variant;
        private int quantity;
        private boolean irregular;
        private Map<ProductCategory, List<Product>> ingredientConfiguration;

        public Builder() {
        }

        public ProductConfiguration build() {
            return new ProductConfiguration(this);
        }

        public Builder ingredientConfiguration(Map<ProductCategory, List<Product>> val) {
            ingredientConfiguration = val;
            return this;
        }

        public Builder irregular(boolean val) {
            irregular = val;
            return this;
        }

        public Builder quantity(int val) {
            quantity = val;
            return this;
        }

        public Builder variant(Variant val) {
            variant = val;
            return this;
        }
    }
}

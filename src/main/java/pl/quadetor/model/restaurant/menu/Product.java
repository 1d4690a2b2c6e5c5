/*
 * Holds one menu product: its condiment, extras and required-condiment categories, default
 * variant, nested products and upsell details. These sit on top of the id, name, price, flags and
 * product type passed to BaseProduct. A product is created either through the public all-arguments
 * constructor, which Product$$Parcelable.read calls, or through builder() followed by chained
 * setters and build(). Every field declared here except selectedNestedProduct is final, so after
 * construction only the selection map can be swapped, through setSelectedNestedProduct.
 */
package pl.quadetor.model.restaurant.menu;

import java.util.List;
import java.util.Map;

import pl.quadetor.model.ProductType;
import pl.quadetor.model.restaurant.single.Brand;

public class Product extends BaseProduct {

    private final Brand brand;
    private final ProductCategory checkboxCondimentsCategory;
    private final ProductCategory condimentsCategory;
    private final ProductCategory extrasCategory;
    private final ProductCategory requiredCondimentsCategory;
    private final String description;
    private final String imageUrl;
    private final Variant defaultVariant;
    private final boolean modifiable;
    private final boolean containsNestedData;
    /**
     * A product can hold another product of the same type, so the graph can nest to any depth;
     * Product$$Parcelable walks it recursively.
     */
    private final Product nestedProduct;
    private final List<ProductCategory> nestedCategories;
    /**
     * Maps each nested category to the products picked from it. It is the only non-final field
     * here, and products created through the Builder start with it null because the Builder has no
     * setter for it.
     */
    private Map<ProductCategory, List<Product>> selectedNestedProduct;
    private final String upsellId;
    private final UpsellType upsellCategory;
    /**
     * A nullable Integer, so an absent limit is kept apart from every number. The parcel code
     * encodes null as a lone -1 marker.
     */
    private final Integer maxUpsellLimit;

    public static Builder builder() {
        return new Builder();
    }

    public Brand getBrand() {
        return brand;
    }

    public ProductCategory getCheckboxCondimentsCategory() {
        return checkboxCondimentsCategory;
    }

    public ProductCategory getCondimentsCategory() {
        return condimentsCategory;
    }

    public Variant getDefaultVariant() {
        return defaultVariant;
    }

    public String getDescription() {
        return description;
    }

    public ProductCategory getExtrasCategory() {
        return extrasCategory;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public Integer getMaxUpsellLimit() {
        return maxUpsellLimit;
    }

    public List<ProductCategory> getNestedCategories() {
        return nestedCategories;
    }

    public Product getNestedProduct() {
        return nestedProduct;
    }

    public ProductCategory getRequiredCondimentsCategory() {
        return requiredCondimentsCategory;
    }

    /**
     * Returns the field itself, so changes made through the returned map affect this product.
     */
    public Map<ProductCategory, List<Product>> getSelectedNestedProduct() {
        return selectedNestedProduct;
    }

    public UpsellType getUpsellCategory() {
        return upsellCategory;
    }

    public String getUpsellId() {
        return upsellId;
    }

    public boolean isContainsNestedData() {
        return containsNestedData;
    }

    public boolean isModifiable() {
        return modifiable;
    }

    /**
     * Stores the reference without copying, so the caller's map and this product share it
     * afterwards.
     */
    public void setSelectedNestedProduct(Map<ProductCategory, List<Product>> selectedNestedProduct) {
        this.selectedNestedProduct = selectedNestedProduct;
    }

    /**
     * Prints only the four category fields; id, name, price and everything else are left out.
     */
    @Override
    public String toString() {
        return "Product{" +
                "checkboxCondimentsCategory=" + checkboxCondimentsCategory +
                ", condimentsCategory=" + condimentsCategory +
                ", extrasCategory=" + extrasCategory +
                ", requiredCondimentsCategory=" + requiredCondimentsCategory +
                '}';
    }

    /**
     * Product$$Parcelable.read depends on this parameter order. readOnly, selectedByDefault and
     * productType go to BaseProduct together with id, name and price, and the super call passes 0
     * in its sixth slot. There is no quantity parameter, so the parcel reader sets quantity
     * afterwards.
     */
    public Product(String id, String name, Integer price, Brand brand, ProductCategory checkboxCondimentsCategory, ProductCategory condimentsCategory, ProductCategory extrasCategory, ProductCategory requiredCondimentsCategory, String description, String imageUrl, Variant defaultVariant, boolean modifiable, boolean readOnly, boolean selectedByDefault, ProductType productType, boolean containsNestedData, Product nestedProduct, List<ProductCategory> nestedCategories, Map<ProductCategory, List<Product>> selectedNestedProduct, String upsellId, UpsellType upsellCategory, Integer maxUpsellLimit) {
        super(id, name, price, readOnly, selectedByDefault, 0, productType);
        this.brand = brand;
        this.checkboxCondimentsCategory = checkboxCondimentsCategory;
        this.condimentsCategory = condimentsCategory;
        this.extrasCategory = extrasCategory;
        this.requiredCondimentsCategory = requiredCondimentsCategory;
        this.description = description;
        this.imageUrl = imageUrl;
        this.defaultVariant = defaultVariant;
        this.modifiable = modifiable;
        this.containsNestedData = containsNestedData;
        this.nestedProduct = nestedProduct;
        this.nestedCategories = nestedCategories;
        this.selectedNestedProduct = selectedNestedProduct;
        this.upsellId = upsellId;
        this.upsellCategory = upsellCategory;
        this.maxUpsellLimit = maxUpsellLimit;
    }

    /**
     * BaseProduct copies its shared fields from the builder. selectedNestedProduct is not assigned
     * here and so stays null.
     */
    private Product(Builder builder) {
        super(builder);
        brand = builder.brand;
        checkboxCondimentsCategory = builder.checkboxCondimentsCategory;
        condimentsCategory = builder.condimentsCategory;
        extrasCategory = builder.extrasCategory;
        requiredCondimentsCategory = builder.requiredCondimentsCategory;
        description = builder.description;
        imageUrl = builder.imageUrl;
        defaultVariant = builder.defaultVariant;
        modifiable = builder.modifiable;
        containsNestedData = builder.containsNestedData;
        nestedProduct = builder.nestedProduct;
        nestedCategories = builder.nestedCategories;
        upsellId = builder.upsellId;
        upsellCategory = builder.upsellCategory;
        maxUpsellLimit = builder.maxUpsellLimit;
    }

    /**
     * Collects values until build(); each setter stores its argument and returns this so calls
     * chain. Unset object fields stay null and unset booleans stay false. Lists and products are
     * stored as the given references.
     */
    public static final class Builder extends BaseProduct.Builder {
        private Brand brand;
        private ProductCategory checkboxCondimentsCategory;
        private ProductCategory condimentsCategory;
        private boolean containsNestedData;
        private Variant defaultVariant;
        private String description;
        private ProductCategory extrasCategory;
        private String imageUrl;
        private Integer maxUpsellLimit;
        private boolean modifiable;
        private List<ProductCategory> nestedCategories;
        private Product nestedProduct;
        private ProductCategory requiredCondimentsCategory;
        private UpsellType upsellCategory;
        private String upsellId;


        public Builder brand(Brand brand) {
            this.brand = brand;
            return this;
        }

        public Builder checkboxCondimentsCategory(ProductCategory checkboxCondimentsCategory) {
            this.checkboxCondimentsCategory = checkboxCondimentsCategory;
            return this;
        }

        public Builder condimentsCategory(ProductCategory condimentsCategory) {
            this.condimentsCategory = condimentsCategory;
            return this;
        }

        public Builder containsNestedData(boolean containsNestedData) {
            this.containsNestedData = containsNestedData;
            return this;
        }

        public Builder defaultVariant(Variant defaultVariant) {
            this.defaultVariant = defaultVariant;
            return this;
        }

        public Builder description(String description) {
            this.description = description;
            return this;
        }

        public Builder extrasCategory(ProductCategory extrasCategory) {
            this.extrasCategory = extrasCategory;
            return this;
        }

        public Builder imageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
            return this;
        }

        public Builder maxUpsellLimit(Integer maxUpsellLimit) {
            this.maxUpsellLimit = maxUpsellLimit;
            return this;
        }

        public Builder modifiable(boolean modifiable) {
            this.modifiable = modifiable;
            return this;
        }

        public Builder nestedCategories(List<ProductCategory> nestedCategories) {
            this.nestedCategories = nestedCategories;
            return this;
        }

        public Builder nestedProduct(Product nestedProduct) {
            this.nestedProduct = nestedProduct;
            return this;
        }

        public Builder requiredCondimentsCategory(ProductCategory requiredCondimentsCategory) {
            this.requiredCondimentsCategory = requiredCondimentsCategory;
            return this;
        }

        public Builder upsellCategory(UpsellType upsellCategory) {
            this.upsellCategory = upsellCategory;
            return this;
        }

        public Builder upsellId(String upsellId) {
            this.upsellId = upsellId;
            return this;
        }

        /**
         * Each call creates a new Product from the builder's current values. Several products
         * built from one builder therefore share the same list and product references.
         */
        @Override
        public Product build() {
            return new Product(this);
        }
    }
}

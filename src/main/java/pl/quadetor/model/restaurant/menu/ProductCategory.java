/*
 * A menu category that adds a description, its products and a dynamic flag to the id, name, button
 * type and index kept by BaseCategory. It is built either by the public constructor, which
 * ProductCategory$$Parcelable.read calls, or by the Builder.
 */
package pl.quadetor.model.restaurant.menu;

import java.util.List;

public class ProductCategory extends BaseCategory {

    private final String description;
    private final List<Product> products;
    private final boolean dynamic;

    /**
     * Two categories are equal when index, description and products match; id, name, button type
     * and dynamic are ignored. This decides key matching in Product's selectedNestedProduct map,
     * where ProductCategory is the key type.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ProductCategory)) return false;

        ProductCategory that = (ProductCategory) o;

        if (index != that.index) return false;

        //noinspection SimplifiableIfStatement
        if (description != null ? !description.equals(that.description) : that.description != null)
            return false;
        return products != null ? products.equals(that.products) : that.products == null;
    }

    public String getDescription() {
        return description;
    }

    public List<Product> getProducts() {
        return products;
    }

    /**
     * Hashes the same three values that equals compares, so equal categories get equal hashes. For
     * example, null description, null products and index 3 give 31*(31*0+0)+3 = 3.
     */
    @Override
    public int hashCode() {
        int result = description != null ? description.hashCode() : 0;
        result = 31 * result + (products != null ? products.hashCode() : 0);
        result = 31 * result + index;
        return result;
    }

    public boolean isDynamic() {
        return dynamic;
    }

    /**
     * Prints description and products only.
     */
    @Override
    public String toString() {
        return "ProductCategory{" +
                "description='" + description + '\'' +
                ", products=" + products +
                '}';
    }

    public ProductCategory(String id, String name, String description, List<Product> products, ButtonType buttonType, int index, boolean dynamic) {
        super(id, name, buttonType, index);
        this.description = description;
        this.products = products;
        this.dynamic = dynamic;
    }

    /**
     * Unset builder fields arrive as null, or as false for dynamic.
     */
    private ProductCategory(Builder builder) {
        super(builder);
        description = builder.description;
        products = builder.products;
        dynamic = builder.dynamic;
    }

    public static final class Builder extends BaseCategory.Builder {
        private String description;
        private boolean dynamic;
        private List<Product> products;

        public Builder description(String description) {
            this.description = description;
            return this;
        }

        public Builder dynamic(boolean dynamic) {
            this.dynamic = dynamic;
            return this;
        }

        public Builder products(List<Product> products) {
            this.products = products;
            return this;
        }

        @Override
        public ProductCategory build() {
            return new ProductCategory(this);
        }
    }
}

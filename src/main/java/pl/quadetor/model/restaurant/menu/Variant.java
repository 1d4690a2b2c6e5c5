/*
 * Holds one variant of a menu product: an id, a name, a price, the ingredient categories it
 * offers, whether it is preselected, and extra fields. Every field except extraFields is final, so
 * only the extra fields can be changed after construction. Instances come from the package-private
 * constructor, which the Parcel reader uses, or from the Builder returned by builder(). Equality
 * and hashing cover all six fields, and price and extraFields may be null in both.
 */
package pl.quadetor.model.restaurant.menu;

import java.util.List;

/**
 * Variant of product
 */
public class Variant {
    private final String id;
    private final String name;
    private final Price price;
    private final List<ProductCategory> categories;
    private final boolean selectedByDefault;
    /**
     * The only mutable field, replaced through setExtraFields.
     */
    private ExtraFields extraFields;

    /**
     * Package-private, so code outside this package has to use the Builder.
     */
    Variant(String id, String name, Price price, List<ProductCategory> categories, boolean selectedByDefault, ExtraFields extraFields) {
        this.id = id;
        this.name = name;
        this.price = price;
        this.categories = categories;
        this.selectedByDefault = selectedByDefault;
        this.extraFields = extraFields;
    }

    /**
     * Copies the Builder's fields, and any field not set stays null or false.
     */
    private Variant(Builder builder){
        this.id = builder.id;
        this.name = builder.name;
        this.price = builder.price;
        this.categories = builder.categories;
        this.selectedByDefault = builder.selectedByDefault;
        this.extraFields = builder.extraFields;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Variant)) return false;

        Variant variant = (Variant) o;

        // id, name and categories are compared without null checks, while price and extraFields
        // accept null on both sides.
        if (!id.equals(variant.id)) return false;
        if (!name.equals(variant.name)) return false;
        if (price != null ? !price.equals(variant.price) : variant.price != null) return false;
        if (selectedByDefault != variant.selectedByDefault) return false;
        if (extraFields != null ? !extraFields.equals(variant.extraFields) : variant.extraFields != null)
            return false;
        return categories.equals(variant.categories);

    }

    @Override
    public int hashCode() {
        // Combines the same six fields as equals with the usual multiply-by-31 scheme; a null
        // price or extraFields adds 0.
        int result = id.hashCode();
        result = 31 * result + name.hashCode();
        result = 31 * result + (price != null ? price.hashCode() : 0);
        result = 31 * result + categories.hashCode();
        result = 31 * result + (selectedByDefault ? 1 : 0);
        result = 31 * result + (extraFields != null ? extraFields.hashCode() : 0);
        return result;
    }

    public List<ProductCategory> getCategories() { return categories; }

    public ExtraFields getExtraFields() {
        return extraFields;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Price getPrice() {
        return price;
    }

    public boolean isSelectedByDefault() { return selectedByDefault;}

    /**
     * Because extraFields takes part in equals and hashCode, replacing it changes this variant's
     * equality and hash.
     */
    public void setExtraFields(ExtraFields extraFields) {
        this.extraFields = extraFields;
    }

    @Override
    public String toString() {
        return "Variant{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", price=" + price +
                ", categories=" + categories +
                ", selectedByDefault=" + selectedByDefault +
                ", extraFields=" + extraFields +
                '}';
    }

    /**
     * Fluent Builder: each setter returns this same Builder and can be called in any order before
     * build.
     */
    public static final class Builder {
        private String id;
        private String name;
        private Price price;
        private List<ProductCategory> categories;
        private boolean selectedByDefault;
        private ExtraFields extraFields;

        public Builder() {
        }

        public Variant build() {
            return new Variant(this);
        }

        public Builder categories(List<ProductCategory> val) {
            categories = val;
            return this;
        }

        public Builder extraFields(ExtraFields val) {
            extraFields = val;
            return this;
        }

        public Builder id(String val) {
            id = val;
            return this;
        }

        public Builder name(String val) {
            name = val;
            return this;
        }

        public Builder price(Price val) {
            price = val;
            return this;
        }

        public Builder selectedByDefault(boolean val) {
            selectedByDefault = val;
            return this;
        }
    }
}

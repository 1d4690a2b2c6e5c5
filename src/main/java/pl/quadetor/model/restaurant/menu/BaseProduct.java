/*
 * Menu item with an id, name, optional price, read-only and selected-by-default flags, and a
 * mutable quantity and product type. Equality and hashing rest on id alone, so two products with
 * the same id but different quantities are equal and collapse into one entry in hash sets or map
 * keys. Instances come from the seven-argument constructor or from Builder. Subclasses can extend
 * Builder by overriding build and reusing the protected Builder-taking constructor. isDummy
 * reports whether the id is DUMMY_ID.
 */
package pl.quadetor.model.restaurant.menu;

import pl.quadetor.model.ProductType;

public class BaseProduct {

    /**
     * Id value that marks a placeholder product; isDummy compares against it.
     */
    public static final String DUMMY_ID = "DUMMY";

    private final String id;
    private final String name;
    /**
     * May be null; the parcel format encodes null as a separate marker.
     */
    private final Integer price;
    private final boolean readOnly;
    private final boolean selectedByDefault;
    /**
     * Quantity and product type are not final, so setters and deserialisers can change them after
     * construction.
     */
    private int quantity;
    private ProductType productType;

    public BaseProduct(final String id, final String name, final Integer price, final boolean readOnly, final boolean selectedByDefault, final int quantity, final ProductType productType) {
        this.id = id;
        this.name = name;
        this.price = price;
        this.readOnly = readOnly;
        this.selectedByDefault = selectedByDefault;
        this.quantity = quantity;
        this.productType = productType;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        // Comparing getClass means a BaseProduct and an Ingredient with the same id are never
        // equal.
        if (o == null || getClass() != o.getClass()) return false;

        final BaseProduct that = (BaseProduct) o;

        // This instance's id must be non-null here, and hashCode relies on the same thing.
        return id.equals(that.id);
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Integer getPrice() {
        return price;
    }

    public ProductType getProductType() {
        return productType;
    }

    public int getQuantity() {
        return quantity;
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }

    public boolean isDummy() {
        // Needs a non-null id, like equals.
        return getId().equals(DUMMY_ID);
    }

    public boolean isReadOnly() {
        return readOnly;
    }

    public boolean isSelectedByDefault() {
        return selectedByDefault;
    }

    public void setProductType(final ProductType productType) {
        this.productType = productType;
    }

    public void setQuantity(final int quantity) {
        this.quantity = quantity;
    }

    @Override
    public String toString() {
        // The output is labelled BaseItem whatever the runtime class, unless a subclass overrides
        // it, as Ingredient does.
        return "BaseItem{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", price=" + price +
                ", readOnly=" + readOnly +
                ", selectedByDefault=" + selectedByDefault +
                ", quantity=" + quantity +
                ", productType=" + productType +
                '}';
    }

    protected BaseProduct(final Builder builder) {
        this.id = builder.id;
        this.name = builder.name;
        this.price = builder.price;
        this.readOnly = builder.readOnly;
        this.selectedByDefault = builder.selectedByDefault;
        // Quantity is assigned through setQuantity, so a subclass override of that setter also
        // runs during construction.
        this.setQuantity(builder.quantity);
        this.productType = builder.productType;
    }

    public static class Builder {

        private String id;
        private String name;
        private Integer price;
        private boolean readOnly;
        private boolean selectedByDefault;
        private int quantity;
        /**
         * Defaults to REGULAR, so a built product has a type even if productType is never called.
         * The plain constructor has no such default and stores whatever it is given.
         */
        private ProductType productType = ProductType.REGULAR;

        /**
         * Returns a new product on each call. The builder's values are copied, so later builder
         * changes do not affect products already built.
         */
        public BaseProduct build() {
            return new BaseProduct(this);
        }

        public Builder id(final String id) {
            this.id = id;
            return this;
        }

        public Builder name(final String name) {
            this.name = name;
            return this;
        }

        public Builder price(final Integer price) {
            this.price = price;
            return this;
        }

        public Builder productType(final ProductType productType) {
            this.productType = productType;
            return this;
        }

        public Builder quantity(final int quantity) {
            this.quantity = quantity;
            return this;
        }

        public Builder readOnly(final boolean readOnly) {
            this.readOnly = readOnly;
            return this;
        }

        public Builder selectedByDefault(final boolean selectedByDefault) {
            this.selectedByDefault = selectedByDefault;
            return this;
        }

    }

}

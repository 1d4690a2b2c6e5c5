/*
 * Immutable cart line with thirteen properties. Name, price, quantity and the modifiable and meal
 * flags are required, and the rest may be null. The nested Builder collects values in boxed fields
 * so build can tell which required ones were never set, then passes everything to the
 * AutoValue_CartItem constructor. equals, hashCode and toString walk the same thirteen fields in
 * the same order. A null field equals only null and hashes as 0.
 */
package pl.quadetor.model.cart;

import pl.quadetor.model.ProductType;

abstract class $AutoValue_CartItem extends CartItem {

    /**
     * The one reference field that is never null; equals and hashCode dereference it directly.
     */
    private final String name;
    /**
     * Primitive, so every instance holds a price and quantity; an unset value is caught in the
     * Builder instead.
     */
    private final int price;
    private final int quantity;
    private final boolean modifiable;
    private final boolean meal;
    private final String id;
    private final String productId;
    private final CartItemType cartItemType;
    private final String description;
    /**
     * Boxed so it can be absent, unlike price.
     */
    private final Integer oldPrice;
    private final ProductType productType;
    private final String upsellId;
    private final String parentUuid;

    $AutoValue_CartItem(
            String name,
            int price,
            int quantity,
            boolean modifiable,
            boolean meal,
            String id,
            String productId,
            CartItemType cartItemType,
            String description,
            Integer oldPrice,
            ProductType productType,
            String upsellId,
            String parentUuid) {
        // Only name is checked; the nullable fields are stored as given.
        if (name == null) {
            throw new NullPointerException("Null name");
        }
        this.name = name;
        this.price = price;
        this.quantity = quantity;
        this.modifiable = modifiable;
        this.meal = meal;
        this.id = id;
        this.productId = productId;
        this.cartItemType = cartItemType;
        this.description = description;
        this.oldPrice = oldPrice;
        this.productType = productType;
        this.upsellId = upsellId;
        this.parentUuid = parentUuid;
    }

    @Override
    public String name() {
        return name;
    }

    @Override
    public int price() {
        return price;
    }

    @Override
    public int quantity() {
        return quantity;
    }

    @Override
    public boolean modifiable() {
        return modifiable;
    }

    @Override
    public boolean meal() {
        return meal;
    }

    @Override
    public String id() {
        return id;
    }

    @Override
    public String productId() {
        return productId;
    }

    @Override
    public CartItemType cartItemType() {
        return cartItemType;
    }

    @Override
    public String description() {
        return description;
    }

    @Override
    public Integer oldPrice() {
        return oldPrice;
    }

    @Override
    public ProductType productType() {
        return productType;
    }

    @Override
    public String upsellId() {
        return upsellId;
    }

    @Override
    public String parentUuid() {
        return parentUuid;
    }

    @Override
    public String toString() {
        // Lists every field in declaration order; null values print as the word null.
        return "CartItem{"
                + "name=" + name + ", "
                + "price=" + price + ", "
                + "quantity=" + quantity + ", "
                + "modifiable=" + modifiable + ", "
                + "meal=" + meal + ", "
                + "id=" + id + ", "
                + "productId=" + productId + ", "
                + "cartItemType=" + cartItemType + ", "
                + "description=" + description + ", "
                + "oldPrice=" + oldPrice + ", "
                + "productType=" + productType + ", "
                + "upsellId=" + upsellId + ", "
                + "parentUuid=" + parentUuid
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // instanceof lets any CartItem implementation match, compared through its accessors;
        // this.name needs no null check because the constructor rejects null.
        if (o instanceof CartItem) {
            CartItem that = (CartItem) o;
            // Each nullable field matches when both sides are null or equals holds; oldPrice uses
            // Integer.equals, so values compare by number, not by identity.
            return (this.name.equals(that.name()))
                    && (this.price == that.price())
                    && (this.quantity == that.quantity())
                    && (this.modifiable == that.modifiable())
                    && (this.meal == that.meal())
                    && ((this.id == null) ? (that.id() == null) : this.id.equals(that.id()))
                    && ((this.productId == null) ? (that.productId() == null) : this.productId.equals(that.productId()))
                    && ((this.cartItemType == null) ? (that.cartItemType() == null) : this.cartItemType.equals(that.cartItemType()))
                    && ((this.description == null) ? (that.description() == null) : this.description.equals(that.description()))
                    && ((this.oldPrice == null) ? (that.oldPrice() == null) : this.oldPrice.equals(that.oldPrice()))
                    && ((this.productType == null) ? (that.productType() == null) : this.productType.equals(that.productType()))
                    && ((this.upsellId == null) ? (that.upsellId() == null) : this.upsellId.equals(that.upsellId()))
                    && ((this.parentUuid == null) ? (that.parentUuid() == null) : this.parentUuid.equals(that.parentUuid()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Same fold as in the address class: for each field the running value is multiplied by
        // 1000003 and XOR-ed with that field's hash.
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= name.hashCode();
        h$ *= 1000003;
        // Int fields contribute their value directly, e.g. a price of 1500 XORs 1500 into the
        // hash.
        h$ ^= price;
        h$ *= 1000003;
        h$ ^= quantity;
        h$ *= 1000003;
        // Booleans use 1231 for true and 1237 for false, the same values Boolean.hashCode returns.
        h$ ^= modifiable ? 1231 : 1237;
        h$ *= 1000003;
        h$ ^= meal ? 1231 : 1237;
        h$ *= 1000003;
        // Null nullable fields contribute 0.
        h$ ^= (id == null) ? 0 : id.hashCode();
        h$ *= 1000003;
        h$ ^= (productId == null) ? 0 : productId.hashCode();
        h$ *= 1000003;
        h$ ^= (cartItemType == null) ? 0 : cartItemType.hashCode();
        h$ *= 1000003;
        h$ ^= (description == null) ? 0 : description.hashCode();
        h$ *= 1000003;
        h$ ^= (oldPrice == null) ? 0 : oldPrice.hashCode();
        h$ *= 1000003;
        h$ ^= (productType == null) ? 0 : productType.hashCode();
        h$ *= 1000003;
        h$ ^= (upsellId == null) ? 0 : upsellId.hashCode();
        h$ *= 1000003;
        h$ ^= (parentUuid == null) ? 0 : parentUuid.hashCode();
        return h$;
    }

    /**
     * Setters overwrite earlier values and return this for chaining; build may be called
     * repeatedly and each call yields a new item.
     */
    static class Builder extends CartItem.Builder {
        private String name;
        /**
         * Boxed counterparts of the primitive properties start as null, which build reads as never
         * set; a call such as setPrice(0) counts as set.
         */
        private Integer price;
        private Integer quantity;
        private Boolean modifiable;
        private Boolean meal;
        private String id;
        private String productId;
        private CartItemType cartItemType;
        private String description;
        private Integer oldPrice;
        private ProductType productType;
        private String upsellId;
        private String parentUuid;

        @Override
        public CartItem.Builder setName(String name) {
            // A null name fails here with NullPointerException rather than at build.
            if (name == null) {
                throw new NullPointerException("Null name");
            }
            this.name = name;
            return this;
        }

        @Override
        public CartItem.Builder setPrice(int price) {
            this.price = price;
            return this;
        }

        @Override
        public CartItem.Builder setQuantity(int quantity) {
            this.quantity = quantity;
            return this;
        }

        @Override
        public CartItem.Builder setModifiable(boolean modifiable) {
            this.modifiable = modifiable;
            return this;
        }

        @Override
        public CartItem.Builder setMeal(boolean meal) {
            this.meal = meal;
            return this;
        }

        @Override
        public CartItem.Builder setId(String id) {
            this.id = id;
            return this;
        }

        @Override
        public CartItem.Builder setProductId(String productId) {
            this.productId = productId;
            return this;
        }

        @Override
        public CartItem.Builder setCartItemType(CartItemType cartItemType) {
            this.cartItemType = cartItemType;
            return this;
        }

        @Override
        public CartItem.Builder setDescription(String description) {
            this.description = description;
            return this;
        }

        @Override
        public CartItem.Builder setOldPrice(Integer oldPrice) {
            this.oldPrice = oldPrice;
            return this;
        }

        @Override
        public CartItem.Builder setProductType(ProductType productType) {
            this.productType = productType;
            return this;
        }

        @Override
        public CartItem.Builder setUpsellId(String upsellId) {
            this.upsellId = upsellId;
            return this;
        }

        @Override
        public CartItem.Builder setParentUuid(String parentUuid) {
            this.parentUuid = parentUuid;
            return this;
        }

        @Override
        public CartItem build() {
            // Each unset required property appends its name with a leading space, so a builder
            // given only name and price throws "Missing required properties: quantity modifiable
            // meal".
            String missing = "";
            if (this.name == null) {
                missing += " name";
            }
            if (this.price == null) {
                missing += " price";
            }
            if (this.quantity == null) {
                missing += " quantity";
            }
            if (this.modifiable == null) {
                missing += " modifiable";
            }
            if (this.meal == null) {
                missing += " meal";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            // Price, quantity, modifiable and meal are unboxed here; the checks above guarantee
            // they are non-null.
            return new AutoValue_CartItem(
                    this.name,
                    this.price,
                    this.quantity,
                    this.modifiable,
                    this.meal,
                    this.id,
                    this.productId,
                    this.cartItemType,
                    this.description,
                    this.oldPrice,
                    this.productType,
                    this.upsellId,
                    this.parentUuid);
        }
    }

}

/*
 * BaseProduct variant whose public constructor sets quantity 0 and type REGULAR. It takes
 * selectedByDefault before readOnly and passes them to the superclass in the opposite order.
 */
package pl.quadetor.model.restaurant.menu;

import pl.quadetor.model.ProductType;

public class Ingredient extends BaseProduct {

    public Ingredient(final String id, final String name, final Integer price, final boolean selectedByDefault, final boolean readOnly) {
        super(id, name, price, readOnly, selectedByDefault, 0, ProductType.REGULAR);
    }

    private Ingredient(final Builder builder) {
        super(builder);
    }

    @Override
    public String toString() {
        return "Ingredient{}";
    }

    public static final class Builder extends BaseProduct.Builder {

        @Override
        public BaseProduct build() {
            // Typed as BaseProduct, so callers cast to reach Ingredient.
            return new Ingredient(this);
        }

    }

}

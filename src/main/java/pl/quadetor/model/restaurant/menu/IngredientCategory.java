/*
 * An ingredient category keeps its list of ingredients on top of what BaseCategory holds, and it
 * can be built either through the package-private constructor used by
 * IngredientCategory$$Parcelable.read or through the Builder.
 */
package pl.quadetor.model.restaurant.menu;

import java.util.List;

public class IngredientCategory extends BaseCategory {

    /**
     * Must be non-null wherever equals or hashCode run, since both call methods on it directly.
     */
    private final List<Ingredient> ingredients;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // instanceof rather than a class check, so a subclass instance can compare equal to this
        // one.
        if (!(o instanceof IngredientCategory)) return false;

        IngredientCategory that = (IngredientCategory) o;

        // Equality rests only on index and the ingredient list; identifier, name and button type
        // are not compared.
        if (index != that.index) return false;
        return ingredients.equals(that.ingredients);
    }

    public List<Ingredient> getIngredients() {
        return ingredients;
    }

    @Override
    public int hashCode() {
        int result = ingredients.hashCode();
        result = 31 * result + index;
        return result;
    }

    @Override
    public String toString() {
        return "IngredientCategory{" +
                "ingredients=" + ingredients +
                '}';
    }

    /**
     * Package-private so the parcel reader in this package can rebuild a category from
     * already-read fields.
     */
    IngredientCategory(String identifier, String name, List<Ingredient> ingredients, ButtonType buttonType, int index) {
        super(identifier, name, buttonType, index);
        this.ingredients = ingredients;
    }

    private IngredientCategory(Builder builder) {
        super(builder);
        ingredients = builder.ingredients;
    }

    public static class Builder extends BaseCategory.Builder {

        /**
         * Stays null if ingredients is never called before build.
         */
        private List<Ingredient> ingredients;

        public Builder ingredients(List<Ingredient> ingredients) {
            this.ingredients = ingredients;
            return this;
        }

        @Override
        public IngredientCategory build() {
            return new IngredientCategory(this);
        }
    }
}

/*
 * Wraps a menu of suggested products, and equality, hashing and hasData all delegate to that menu.
 */
package pl.quadetor.model.cart;

import pl.quadetor.model.restaurant.menu.Menu;

public class Suggest {

    private Menu menu;

    Suggest(Menu menu) {
        this.menu = menu;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || Suggest.class != o.getClass()) return false;

        Suggest suggest = (Suggest) o;

        return menu.equals(suggest.menu);
    }

    public Menu getMenu() {
        return menu;
    }

    /**
     * True when the menu has at least one product category. A Builder used without setMenu yields
     * a null menu, so this method, equals and hashCode all need setMenu to have been called.
     */
    public boolean hasData() {
        return menu.getProductCategories().size() > 0;
    }

    @Override
    public int hashCode() {
        return menu.hashCode();
    }

    @Override
    public String toString() {
        return "Suggest{" +
                "createMenu=" + menu +
                '}';
    }

    public static class Builder {
        private Menu menu;

        private Builder() {}

        public Suggest build() {
            return new Suggest(menu);
        }

        public Builder setMenu(Menu menu) {
            this.menu = menu;
            return this;
        }
    }
}

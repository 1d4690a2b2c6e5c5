/*
 * Immutable holder for a restaurant menu made of a list of product categories, two maps of
 * categories keyed by string for condiments and extras, and a list of upsell categories. The
 * one-argument constructor leaves the maps and the upsell list null, while the four-argument one
 * sets all of them and is what Menu$$Parcelable.read uses. equals, hashCode and toString cover all
 * four fields.
 */
package pl.quadetor.model.restaurant.menu;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Menu {

    private final List<ProductCategory> productCategories;
    private final Map<String, ProductCategory> condimentsCategories;
    private final Map<String, ProductCategory> extrasCategories;
    /**
     * Typed as ArrayList rather than List, matching getUpsellCategories and the list that
     * Menu$$Parcelable.read builds.
     */
    private final ArrayList<UpsellCategories> upsellCategories;

    /**
     * Only product categories are set; the other three fields stay null, which equals, hashCode
     * and the parcel writer all accept.
     */
    public Menu(List<ProductCategory> categories) {
        this.productCategories = categories;
        this.condimentsCategories = null;
        this.extrasCategories = null;
        this.upsellCategories = null;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // A strict class check, so a subclass instance never equals a plain Menu.
        if (o == null || Menu.class != o.getClass()) return false;

        Menu menu = (Menu) o;

        // productCategories is dereferenced without a null check here and in hashCode, so both
        // need it to be non-null.
        if (!productCategories.equals(menu.productCategories)) return false;
        // The other three fields compare null-safely: two nulls are equal, and null never equals a
        // non-null value.
        if (condimentsCategories != null ? !condimentsCategories.equals(menu.condimentsCategories) : menu.condimentsCategories != null)
            return false;
        if (extrasCategories != null ? !extrasCategories.equals(menu.extrasCategories) : menu.extrasCategories != null)
            return false;
        return upsellCategories != null ? upsellCategories.equals(menu.upsellCategories) : menu.upsellCategories == null;
    }

    public Map<String, ProductCategory> getCondimentsCategories() {
        return condimentsCategories;
    }

    public Map<String, ProductCategory> getExtrasCategories() {
        return extrasCategories;
    }

    public List<ProductCategory> getProductCategories() {
        return productCategories;
    }

    public ArrayList<UpsellCategories> getUpsellCategories() {
        return upsellCategories;
    }

    @Override
    public int hashCode() {
        // Fields are folded with the usual multiplier of 31, and a null field contributes 0.
        int result = productCategories.hashCode();
        result = 31 * result + (condimentsCategories != null ? condimentsCategories.hashCode() : 0);
        result = 31 * result + (extrasCategories != null ? extrasCategories.hashCode() : 0);
        result = 31 * result + (upsellCategories != null ? upsellCategories.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "Menu{" +
                "productCategories=" + productCategories +
                ", condimentsCategories=" + condimentsCategories +
                ", extrasCategories=" + extrasCategories +
                ", upsellCategories=" + upsellCategories +
                '}';
    }

    /**
     * References are stored exactly as passed, so later changes to the caller's collections show
     * through this Menu.
     */
    public Menu(List<ProductCategory> productCategories, Map<String, ProductCategory> condimentsCategories, Map<String, ProductCategory> extrasCategories, ArrayList<UpsellCategories> upsellCategories) {
        this.productCategories = productCategories;
        this.condimentsCategories = condimentsCategories;
        this.extrasCategories = extrasCategories;
        this.upsellCategories = upsellCategories;
    }
}

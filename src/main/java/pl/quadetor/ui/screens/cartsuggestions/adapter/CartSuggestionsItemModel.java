/*
 * Wraps a Product for one suggestion row and passes its name, image, id and default variant
 * straight through. It also keeps a mutable quantity, seeded from the product's own quantity and
 * later overwritten with cart counts.
 */
package pl.quadetor.ui.screens.cartsuggestions.adapter;

import pl.quadetor.model.restaurant.menu.Product;
import pl.quadetor.model.restaurant.menu.Variant;

public class CartSuggestionsItemModel {

    private final Product product;
    /**
     * Starts as product.getQuantity(); setQuantity changes only this field, not the product.
     */
    private int quantity;

    public CartSuggestionsItemModel(Product product) {
        this.product = product;
        quantity = product.getQuantity();
    }

    public Variant getDefaultVariant(){
        return product.getDefaultVariant();
    }

    public String getImageUrl(){
        return product.getImageUrl();
    }

    public String getName() {
        return product.getName();
    }

    public Product getProduct() {
        return product;
    }

    public String getId() {
        return product.getId();
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }
}

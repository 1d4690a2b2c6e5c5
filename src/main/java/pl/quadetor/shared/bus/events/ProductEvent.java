/*
 * Event carrying one Product, set at construction and read back unchanged.
 */
package pl.quadetor.shared.bus.events;

import pl.quadetor.model.restaurant.menu.Product;

public class ProductEvent {

    private Product product;

    public ProductEvent(Product product) {
        this.product = product;
    }

    public Product getProduct() {
        return product;
    }
}

/*
 * Callback that receives the Product of a clicked entry.
 */
package pl.quadetor.ui.common;

import pl.quadetor.model.restaurant.menu.Product;

public interface ProductClickListener {

    void onProductClick(Product product);
}

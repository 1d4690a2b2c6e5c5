/*
 * Asynchronous access to a restaurant's menu and to a product's variants, either as listed by
 * default or recomputed for a chosen configuration. Every call returns a Bolts task.
 */
package pl.quadetor.services.menu;

import bolts.Task;

import java.util.List;

import pl.quadetor.model.restaurant.menu.Menu;
import pl.quadetor.model.restaurant.menu.Product;
import pl.quadetor.model.restaurant.menu.ProductConfiguration;
import pl.quadetor.model.restaurant.menu.Variant;
import pl.quadetor.model.restaurant.single.Restaurant;

public interface MenuRepository {
    Task<Menu> getMenu(Restaurant restaurant);

    Task<List<Variant>> getVariants(Restaurant restaurant, Product product);

    Task<List<Variant>> getVariantsForConfiguration(Restaurant restaurant, Product product, ProductConfiguration productConfiguration);
}

/*
 * Forwards variant lookups to MenuRepository, passing the arguments unchanged and returning the
 * repository's task directly.
 */
package pl.quadetor.checkout;

import bolts.Task;

import java.util.List;

import pl.quadetor.model.restaurant.menu.Product;
import pl.quadetor.model.restaurant.menu.ProductConfiguration;
import pl.quadetor.model.restaurant.menu.Variant;
import pl.quadetor.model.restaurant.single.Restaurant;
import pl.quadetor.services.menu.MenuRepository;

public class VariantLoader {
    private MenuRepository variantService;

    public VariantLoader(MenuRepository variantService) {
        this.variantService = variantService;
    }

    public Task<List<Variant>> loadVariants(Restaurant restaurant, Product product) {
        return variantService.getVariants(restaurant, product);
    }

    /**
     * Asks for the variants that fit a chosen product configuration, not the product's full
     * variant list that loadVariants returns.
     */
    public Task<List<Variant>> loadConfiguredVariants(Restaurant restaurant, Product product,
                                                      ProductConfiguration productConfiguration) {
        return variantService.getVariantsForConfiguration(restaurant, product, productConfiguration);
    }
}

/*
 * Loads menus and variants through MenuApi and picks a parser family by the restaurant's brand:
 * the checked brand uses the mapping2 parsers, and the others use the mapping parsers. Each
 * request parses in an onSuccess step, which is skipped when the call fails, and then passes
 * through a MenuExceptionHandler over the shared MenuExceptionMap. The constructor builds the
 * parsers and the JSON builder once, and every call reuses them.
 */
package pl.quadetor.services.menu;

import bolts.Task;

import com.google.gson.JsonObject;

import java.util.List;

import pl.quadetor.backend.exception.MenuExceptionMap;
import pl.quadetor.backend.mappers.IngredientLabels;
import pl.quadetor.json.ProductJsonBuilder;
import pl.quadetor.parsing.VariantParser;
import pl.quadetor.menu.mapping.OptionVariantMapper;
import pl.quadetor.menu.mapping2.ProductMapper;
import pl.quadetor.model.restaurant.menu.Menu;
import pl.quadetor.model.restaurant.menu.Product;
import pl.quadetor.model.restaurant.menu.ProductConfiguration;
import pl.quadetor.model.restaurant.menu.Variant;
import pl.quadetor.model.restaurant.single.Brand;
import pl.quadetor.model.restaurant.single.Restaurant;

public class MenuRepositoryImpl implements MenuRepository {
    private final MenuApi api;
    private final VariantParser ownBrandVariantMapper;
    private final VariantParser variantMapper;
    private final pl.quadetor.menu.mapping2.MenuParser ownBrandMenuMapper;
    private final pl.quadetor.menu.mapping.MenuParser menuMapper;
    private final ProductJsonBuilder configurationMapper;
    private final MenuExceptionMap exceptionMap;

    public MenuRepositoryImpl(final MenuApi api, final MenuMarker menuMarker, final IngredientLabels ingredientLabels) {
        this.api = api;
        // A single ProductMapper serves as the variant parser for the checked brand and, through
        // the cast below, as the product mapper inside that brand's menu parser.
        ownBrandVariantMapper = new ProductMapper(ingredientLabels);
        variantMapper = new OptionVariantMapper(ingredientLabels);
        // This cast depends on the ProductMapper created above. Change both lines together.
        ownBrandMenuMapper = new pl.quadetor.menu.mapping2.MenuParser((ProductMapper) ownBrandVariantMapper);
        menuMapper = new pl.quadetor.menu.mapping.MenuParser();
        configurationMapper = new ProductJsonBuilder();
        exceptionMap = new MenuExceptionMap();
    }

    @Override
    public Task<Menu> getMenu(final Restaurant restaurant) {
        if (restaurant.isBrand(Brand.PIZZA_PORTAL)) {
            // For the checked brand, the menu route is keyed by city URL name and restaurant URL
            // name rather than by numeric id.
            return api.getMenuByCityAndName(restaurant.getCityUrlName(), restaurant.getUrlName())
                    .onSuccess(t -> ownBrandMenuMapper.parseMenu(t.getResult(), false))
                    .continueWithTask(new MenuExceptionHandler(exceptionMap));
        } else {
            return api.getRestaurantMenu(restaurant.getId())
                    .onSuccess(t -> menuMapper.parseMenu(t.getResult(), false))
                    .continueWithTask(new MenuExceptionHandler(exceptionMap));
        }
    }

    @Override
    public Task<List<Variant>> getVariants(final Restaurant restaurant, final Product product) {
        if (restaurant.isBrand(Brand.PIZZA_PORTAL)) {
            // This branch looks the product up by id alone and passes null in place of the
            // Product, so parseVariants gets nothing from the caller's Product object.
            return api.getProduct(product.getId())
                    .onSuccess(t -> ownBrandVariantMapper.parseVariants(null, t.getResult()))
                    .continueWithTask(new MenuExceptionHandler(exceptionMap));
        } else {
            // Other restaurants send the restaurant id, product id and upsell id, and the parser
            // receives the original Product together with the response.
            return api.getProductConfiguration(restaurant.getId(), product.getId(), product.getUpsellId())
                    .onSuccess(t -> variantMapper.parseVariants(product, t.getResult()))
                    .continueWithTask(new MenuExceptionHandler(exceptionMap));
        }
    }

    @Override
    public Task<List<Variant>> getVariantsForConfiguration(final Restaurant restaurant, final Product product, final ProductConfiguration productConfiguration) {
        if (restaurant.isBrand(Brand.PIZZA_PORTAL)) {
            // The checked brand gets a task that is already faulted, with no network call; this
            // task skips MenuExceptionHandler, so the caller sees the raw
            // UnsupportedOperationException.
            return Task.forError(new UnsupportedOperationException("volatile not yet implemented in Acme"));
        } else {
            // The product and its chosen options become the PUT body, and the reply is parsed with
            // the same parser and Product that getVariants uses.
            final JsonObject json = configurationMapper.buildProductWithOptions(product, productConfiguration);
            return api.postProductConfiguration(restaurant.getId(), json)
                    .onSuccess(t -> variantMapper.parseVariants(product, t.getResult()))
                    .continueWithTask(new MenuExceptionHandler(exceptionMap));
        }
    }
}

/*
 * Builds the currentProduct structure for a product with its regular ingredient choices, without
 * the restaurant id or the outer wrapper that OrderJsonFactory adds. buildProductWithOptions is
 * the only public entry point. It calls buildProductDetails, which fills productConfig through
 * buildRegularIngredients, buildIngredientOption and buildAvailableItems, giving one option per
 * category.
 */
package pl.quadetor.json;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

import pl.quadetor.model.restaurant.menu.BaseProduct;
import pl.quadetor.model.restaurant.menu.Product;
import pl.quadetor.model.restaurant.menu.ProductCategory;
import pl.quadetor.model.restaurant.menu.ProductConfiguration;

public class ProductJsonBuilder {


    private JsonObject buildProductDetails(Product product, ProductConfiguration configuration) {
        JsonObject productJson = new JsonObject();
        productJson.addProperty("id", product.getId());
        productJson.add("productConfig", buildRegularIngredients(configuration));
        return productJson;
    }

    public JsonObject buildProductWithOptions(Product product, ProductConfiguration configuration) {
        JsonObject json = new JsonObject();

        // Here choosenModification is an empty array and sits beside currentProduct rather than
        // inside it.
        JsonArray choosenModification = new JsonArray();
        json.add("choosenModification", choosenModification);

        JsonObject currentProduct = buildProductDetails(product, configuration);
        if (product.getUpsellId() != null) {
            currentProduct.addProperty("upsellId", product.getUpsellId());
        }
        json.add("currentProduct", currentProduct);

        return json;
    }

    private JsonArray buildRegularIngredients(ProductConfiguration productConfiguration) {
        JsonArray options = new JsonArray();
        Map<ProductCategory, List<Product>> ingredientConfiguration = productConfiguration.getRegularIngredientConfiguration();
        // Every category is emitted, even one with an empty product list, and options follow the
        // map's iteration order.
        for (Map.Entry<ProductCategory, List<Product>> entry : ingredientConfiguration.entrySet()) {
            options.add(buildIngredientOption(entry.getKey(), entry.getValue()));
        }
        return options;
    }

    private JsonObject buildIngredientOption(ProductCategory productCategory, List<Product> products) {
        JsonObject option = new JsonObject();
        option.addProperty("optionId", productCategory.getId());
        option.addProperty("optionNum", productCategory.getIndex());
        option.add("availableItems", buildAvailableItems(products));
        return option;
    }

    private JsonArray buildAvailableItems(List<Product> products) {
        JsonArray availableItems = new JsonArray();
        for (BaseProduct product : products) {
            JsonObject item = new JsonObject();
            item.addProperty("productId", product.getId());
            // Every listed product is marked as a default choice, and dummy products are not
            // filtered out here.
            item.addProperty("isDefault", true);
            availableItems.add(item);
        }
        return availableItems;
    }
}

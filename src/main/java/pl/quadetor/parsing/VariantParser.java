/*
 * Declares building a product's variant list from the product and its JSON object.
 */
package pl.quadetor.parsing;

import com.google.gson.JsonObject;

import java.util.List;

import pl.quadetor.model.restaurant.menu.Product;
import pl.quadetor.model.restaurant.menu.Variant;

public interface VariantParser {

  List<Variant> parseVariants(Product product, JsonObject jsonProduct);
}

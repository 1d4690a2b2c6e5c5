/*
 * Declares parsing a cart JSON object either in full or as a summary.
 */
package pl.quadetor.parsing;

import com.google.gson.JsonObject;

import pl.quadetor.model.cart.Cart;

public interface CartParser {
  Cart parseCart(JsonObject jsonCart);

  Cart parseCartSummary(JsonObject jsonCart);
}

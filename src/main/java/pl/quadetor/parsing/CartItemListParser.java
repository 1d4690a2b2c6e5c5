/*
 * Declares how an order's JSON object becomes a list of cart items.
 */
package pl.quadetor.parsing;

import com.google.gson.JsonObject;

import java.util.List;

import pl.quadetor.model.cart.CartItem;

public interface CartItemListParser {
  List<CartItem> parseCartItems(JsonObject jsonOrder);
}

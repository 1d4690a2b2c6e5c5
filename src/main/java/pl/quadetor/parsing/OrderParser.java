/*
 * Declares the order-related parsing operations: ratings from an array, orders with those ratings
 * attached, a single order, the confirmation returned after placing an order, and the BLIK
 * non-unique-alias error payload.
 */
package pl.quadetor.parsing;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

import pl.quadetor.backend.exception.OrderExceptionMap;
import pl.quadetor.data.filter.RatingApiObject;
import pl.quadetor.model.order.Order;
import pl.quadetor.model.order.OrderConfirmation;

public interface OrderParser {
  public List<RatingApiObject> parseRatings(JsonArray ratingsArray);

  public List<Order> parseOrders(JsonArray jsonOrdersArray, List<RatingApiObject> allRatings);

  Order parseOrder(JsonObject jsonOrder);

  OrderConfirmation parseOrderConfirmation(JsonObject jsonOrderConfirmation);

  OrderExceptionMap.BlikAliasNonUniqueException parseBlikAliasException(JsonObject jsonOrderException);
}

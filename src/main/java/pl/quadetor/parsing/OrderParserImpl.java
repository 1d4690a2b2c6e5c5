/*
 * Converts order-related JSON responses into model objects. parseOrders and parseOrder both go
 * through parseOrderWithRating. That method hands the order's items to a CartItemParser and the
 * nested "user" object to both a UserDetailsMapper and an AddressParser, then attaches a rating
 * from a list produced beforehand by parseRatings. Confirmation and BLIK alias error payloads are
 * read by separate, independent methods.
 */
package pl.quadetor.parsing;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.joda.time.DateTime;

import pl.quadetor.backend.exception.OrderExceptionMap;
import pl.quadetor.backend.mappers.JsonStrictParser;
import pl.quadetor.backend.mappers.ModelMappers;
import pl.quadetor.backend.mappers.OrderStatus;
import pl.quadetor.data.filter.RatingApiObject;
import pl.quadetor.model.Address;
import pl.quadetor.model.cart.CartItem;
import pl.quadetor.model.cart.CartItemsList;
import pl.quadetor.model.order.Order;
import pl.quadetor.model.order.OrderConfirmation;
import pl.quadetor.model.payment.Payments;
import pl.quadetor.model.restaurant.TransportType;
import pl.quadetor.model.user.User;

public class OrderParserImpl implements OrderParser {

  private JsonStrictParser parser = new JsonStrictParser();
  /**
   * The item, user and address parsers are fixed implementations created with this instance and
   * used only by parseOrderWithRating.
   */
  private CartItemListParser cartItemParser = new CartItemParser();
  private UserParser userParser = new UserDetailsMapper();
  private AddressParser2 addressParser = new AddressParser();


  /**
   * Parses orders in array order but stops after the sixteenth: an array of 20 yields 16 orders,
   * and an empty array yields an empty list.
   */
  @Override
  public List<Order> parseOrders(JsonArray jsonOrdersArray, List<RatingApiObject> allRatings) {
    List<Order> userOrders = new ArrayList<>();

    int counter = 0;
    for (JsonElement jsonOrderElement : jsonOrdersArray) {
      counter++;
      userOrders.add(parseOrderWithRating(jsonOrderElement.getAsJsonObject(), allRatings));

      if (counter == 16) {
        break;
      }
    }

    return userOrders;
  }

  @Override
  public OrderConfirmation parseOrderConfirmation(JsonObject jsonOrderConfirmation) {
    String id = parser.getRequiredString(jsonOrderConfirmation, "id");
    String hash = parser.getRequiredString(jsonOrderConfirmation, "hash");
    // The payment widget HTML is read with the non-required getter and stored as the payment link.
    String paymentLink = parser.getString(jsonOrderConfirmation, "payment_widget_html");
    return OrderConfirmation.builder()
        .setId(id)
        .setHash(hash)
        .setPaymentLink(paymentLink)
        .build();
  }

  /**
   * Returns null unless the payload has a "details" object with an "alternatives" list. Each
   * alternative maps its integer "key" to its "app_label", and a repeated key keeps the last
   * label.
   */
  @Override
  public OrderExceptionMap.BlikAliasNonUniqueException parseBlikAliasException(JsonObject jsonOrderException) {
    JsonObject details = parser.getObject(jsonOrderException, "details");
    if (details != null) {
      List<JsonObject> jsonAliases = parser.getObjectListOrNull(details, "alternatives");
      if (jsonAliases != null) {
        Map<Integer, String> aliases = new HashMap<>();
        for (JsonObject jsonAlias : jsonAliases) {
          // Read through Gson directly, so an alternative missing either field throws instead of
          // being skipped.
          int key = jsonAlias.get("key").getAsInt();
          String u_alias = jsonAlias.get("app_label").getAsString();
          aliases.put(key, u_alias);
        }
        return new OrderExceptionMap.BlikAliasNonUniqueException(aliases);
      }
    }
    return null;
  }

  /**
   * With an empty ratings list no rating can match, so orders parsed here always carry a null
   * rating.
   */
  @Override
  public Order parseOrder(JsonObject userOrder) {
    return parseOrderWithRating(userOrder, Collections.emptyList());
  }

  private Order parseOrderWithRating(JsonObject jsonOrder,
      List<RatingApiObject> allRatings) {
    String id = parser.getRequiredString(jsonOrder, "id");
    String hash = parser.getRequiredString(jsonOrder, "hash");

    JsonObject jsonRestaurant = parser.getRequiredObject(jsonOrder, "restaurant");
    long restaurantId = parser.getLongOrZero(jsonRestaurant, "id");
    String restaurantName = parser.getRequiredString(jsonRestaurant, "name");

    List<CartItem> cartItems = cartItemParser.parseCartItems(jsonOrder);

    JsonObject jsonPayback = parser.getObject(jsonOrder, "payback");
    boolean isPayBackOrder = false;
    if (jsonPayback != null) {
      String action = parser.getString(jsonPayback, "action");
      isPayBackOrder = action.equals("collection");
    }

    String status = parser.getString(jsonOrder, "status");
    OrderStatus orderStatus = ModelMappers.parseOrderStatus(status);

    JsonObject jsonUser = parser.getRequiredObject(jsonOrder, "user");
    User user = userParser.parseUser(jsonUser);

    // The address is read from the "user" object, the same JSON the User is built from, not from
    // the order root.
    Address address = addressParser.parseAddress(jsonUser);

    JsonObject jsonTransport = parser.getRequiredObject(jsonOrder, "transport");
    String transportName = parser.getString(jsonTransport, "type");
    TransportType transport = ModelMappers.parseTransportType(transportName);

    JsonObject jsonPayment = parser.getRequiredObject(jsonOrder, "payment");
    Payments.PaymentSettingItem paymentSetting = new Gson().fromJson(
        parser.getObject(jsonPayment, "type"),
        Payments.PaymentSettingItem.class
    );
    // Gson gives null for a missing "type" object, so such orders are reported as cash payments.
    if (paymentSetting == null) {
      paymentSetting = Payments.CASH;
    }
    String paymentId = parser.getNonEmptyString(jsonPayment, "payment_id");

    JsonObject datesJson = parser.getRequiredObject(jsonOrder, "dates");
    DateTime createdDate = parser.getRequiredDateTime(datesJson, "created");

    JsonObject jsonReady = parser.getObject(jsonOrder, "ready");
    // A missing "ready" object leaves the ready date null.
    DateTime readyDate = jsonReady != null ? parser.getDateTime(jsonReady, "user") : null;

    boolean hasRating = false;

    // a rating is attached only to orders created between 14 days and 30 minutes ago
    DateTime twoWeeksAgo = DateTime.now().minusDays(14);
    DateTime thirtyMinutesAgo = DateTime.now().minusMinutes(30);
    // Both bounds are exclusive. Even with a matching rating, an order created 20 minutes ago or
    // 15 days ago gets none, while one created 2 days ago gets it.
    if (Stream.of(allRatings).anyMatch(ratingApiObject -> ratingApiObject.getOrderId().equals(id))
        && createdDate.isAfter(twoWeeksAgo)
        && createdDate.isBefore(thirtyMinutesAgo)) {
      hasRating = true;
    }

    // If several ratings share the order id, the first one in allRatings is used.
    Optional<RatingApiObject> optOrderRating = Stream.of(allRatings)
        .filter(ratingApiObject -> ratingApiObject.getOrderId().equals(id))
        .findFirst();

    RatingApiObject orderRating = null;
    if (hasRating && optOrderRating.isPresent()) {
      orderRating = optOrderRating.get();
    }

    return new Order.Builder()
        .id(id)
        .hash(hash)
        .restaurantId(restaurantId)
        .restaurantName(restaurantName)
        .items(new CartItemsList(cartItems))
        .rating(orderRating)
        .paymentId(paymentId)
        .status(orderStatus)
        .user(user)
        .address(address)
        .transport(transport)
        .paymentType(paymentSetting)
        .createdDate(createdDate)
        .readyDate(readyDate)
        .build();
  }

  /**
   * Builds one rating per array element without filtering; attaching ratings to orders happens
   * later in parseOrderWithRating.
   */
  @Override
  public List<RatingApiObject> parseRatings(JsonArray jsonRatingsArray) {
    List<RatingApiObject> ratings = new ArrayList<>();

    for (JsonElement ratingElement : jsonRatingsArray) {
      JsonObject jsonRating = ratingElement.getAsJsonObject();
      String orderId = parser.getString(jsonRating, "order_id");
      int overall = parser.getInt(jsonRating, "overall");
      int quality = parser.getInt(jsonRating, "quality");
      int service = parser.getInt(jsonRating, "service");
      RatingApiObject.Builder builder = RatingApiObject.newBuilder();
      builder.withOrderId(orderId);
      builder.withOverall(overall);
      builder.withQuality(quality);
      builder.withService(service);

      ratings.add(builder.build());
    }

    return ratings;
  }
}

/*
 * Turns the "items" array of an order JSON object into an ordered list of CartItem objects.
 * parseCartItems first scans every entry to collect "product_discount" prices keyed by the
 * "parent_uuid" they point at. It then builds one item per entry according to its "type", adding
 * any collected discount to the unit price of the entry whose "item_id" matches. Discount entries,
 * and entries whose core fields fail to parse, produce no item. A final pass moves each item
 * carrying a parent uuid directly behind the item whose id equals it.
 */
package pl.quadetor.parsing;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pl.quadetor.backend.mappers.JsonStrictParser;
import pl.quadetor.model.ProductType;
import pl.quadetor.model.cart.CartItem;
import pl.quadetor.model.cart.CartItemType;

class CartItemParser implements CartItemListParser {
  /**
   * One JsonStrictParser is shared by every build method of this instance.
   */
  private JsonStrictParser parser = new JsonStrictParser();

  /**
   * Holds the fields common to product and upsell entries; price is left mutable so a matched
   * discount can be added to it before the total is computed.
   */
  private final class RawCartItem {
    String id;
    String productId;
    String name;
    String description;
    int price;

    RawCartItem(String id, String productId, String name, String description, int price) {
      this.id = id;
      this.productId = productId;
      this.name = name;
      this.description = description;
      this.price = price;
    }
  }


  /**
   * Builds an upsell entry that is always a modifiable meal. The discount is added per unit before
   * multiplying, e.g. price 1500, discount -300 and quantity 2 give 2400, and no old price is
   * recorded.
   */
  private CartItem buildUpsellItem(JsonObject jsonCartItem, Map<String, Integer> discountByParentId) {
    RawCartItem rawCartItem = parseRawItem(jsonCartItem);

    if (rawCartItem == null) {
      return null;
    }

    int quantity = parser.getInt(jsonCartItem, "quantity");

    Integer optPrice = discountByParentId.get(rawCartItem.id);
    if (optPrice != null) {
      int price = optPrice;
      rawCartItem.price = rawCartItem.price + price;
    }

    // Stays null when the payload path is missing or the string is not a ProductType constant,
    // because Gson's get returns null for absent keys and every resulting exception is swallowed.
    ProductType upsellType = null;
    try {
      upsellType = ProductType.valueOf(
          jsonCartItem.get("payload").getAsJsonObject().get("currentProduct")
              .getAsJsonObject().get("addInContext")
              .getAsString());
    } catch (Exception e) {
    }

    // Read the same way as the type above; any failure along the payload path leaves it null.
    String upsellId = null;
    try {
      upsellId = String.valueOf(jsonCartItem.get("payload").getAsJsonObject()
          .get("currentProduct").getAsJsonObject()
          .get("upsellId").getAsString());
    } catch (Exception e) {
    }

    // The parent uuid, when present and non-empty, drives the reordering at the end of
    // parseCartItems.
    String parentUuid = null;
    JsonObject extraFields = parser.getObject(jsonCartItem, "extra_fields");
    if (extraFields != null) {
      String tmpUuid = parser.getNonEmptyString(extraFields, "parent_uuid");

      if (tmpUuid != null) {
        parentUuid = tmpUuid;
      }
    }

    return CartItem.builder()
        .setId(rawCartItem.id)
        .setProductId(rawCartItem.productId)
        .setName(rawCartItem.name)
        .setDescription(rawCartItem.description)
        .setMeal(true)
        .setModifiable(true)
        .setQuantity(quantity)
        .setPrice(quantity * rawCartItem.price)
        .setProductType(upsellType)
        .setUpsellId(upsellId)
        .setParentUuid(parentUuid)
        .build();
  }

  /**
   * Chooses a builder by the "type" field; a null result means the entry is left out of the list.
   */
  private CartItem buildCartItem(
      JsonObject jsonCartItem,
      Map<String, Integer> discountByParentId) {

    String type = parser.getRequiredString(jsonCartItem, "type");

    switch (type) {
      case "product":
        return buildProductItem(jsonCartItem, discountByParentId);
      case "amrest_product":
        return buildUpsellItem(jsonCartItem, discountByParentId);
      case "product_discount":
        // ignore this, it is processed in different way
        return null;
      // With extra_fields present this becomes a one-unit, non-modifiable row with no id and no
      // CartItemType; without extra_fields it goes to buildOtherItem, which maps it to
      // DISCOUNT_BLIK.
      case "custom_discount": {
        String name = parser.getString(jsonCartItem, "name");
        String description = parser.getNonEmptyString(jsonCartItem, "info");
        int price = parser.getIntOrZero(jsonCartItem, "price");
        String uuid = null;
        JsonObject extraFields = parser.getObject(jsonCartItem, "extra_fields");
        if (extraFields != null) {
          String tmpUuid = parser.getNonEmptyString(extraFields, "parent_uuid");
          if (tmpUuid != null) {
            uuid = tmpUuid;
          }
        } else {
          return buildOtherItem(jsonCartItem, type);
        }

        return CartItem.builder()
            .setName(name)
            .setDescription(description)
            .setModifiable(false)
            .setQuantity(1)
            .setMeal(false)
            .setPrice(price)
            .setParentUuid(uuid)
            .build();
      }
      default:
        // build generic item
        return buildOtherItem(jsonCartItem, type);
    }
  }

  /**
   * Unlike upsell entries, product entries keep the pre-discount total as the old price: unit
   * price 2000, quantity 3 and discount -500 give old price 6000 and price 4500. Without a
   * matching discount oldPrice stays null.
   */
  private CartItem buildProductItem(JsonObject jsonCartItem, Map<String, Integer> discountByParentId) {
    RawCartItem rawCartItem = parseRawItem(jsonCartItem);

    if (rawCartItem == null) {
      return null;
    }

    int quantity = parser.getInt(jsonCartItem, "quantity");

    // Modifiability comes from the entry's own flag, whereas upsell rows are always modifiable.
    boolean isModifiable = parser.getFlag(jsonCartItem, "modifiable");

    Integer optPrice = discountByParentId.get(rawCartItem.id);
    Integer oldPrice = null;
    if (optPrice != null) {
      int price = optPrice;
      oldPrice = rawCartItem.price * quantity;
      rawCartItem.price = rawCartItem.price + price;
    }

    // The meal flag is true only when "variant_codes" contains the code "r".
    boolean isMeal = parser.getStringList(jsonCartItem, "variant_codes").contains("r");

    String parentUuid = null;
    JsonObject extraFields = parser.getObject(jsonCartItem, "extra_fields");
    if (extraFields != null) {
      String tmpUuid = parser.getNonEmptyString(extraFields, "parent_uuid");

      if (tmpUuid != null) {
        parentUuid = tmpUuid;
      }
    }

    return CartItem.builder()
        .setId(rawCartItem.id)
        .setProductId(rawCartItem.productId)
        .setName(rawCartItem.name)
        .setDescription(rawCartItem.description)
        .setPrice(rawCartItem.price * quantity)
        .setOldPrice(oldPrice)
        .setModifiable(isModifiable)
        .setProductType(ProductType.REGULAR)
        .setQuantity(quantity)
        .setMeal(isMeal)
        .setParentUuid(parentUuid)
        .build();
  }

  /**
   * Reads the fields shared by product and upsell entries; an exception from any of these reads
   * yields null, which callers pass on so the entry is dropped.
   */
  private RawCartItem parseRawItem(JsonObject jsonCartItem) {
    String id;
    String productId;
    String name;
    String description;
    int price;
    try {
      id = parser.getRequiredString(jsonCartItem, "item_id");
      productId = parser.getRequiredString(jsonCartItem, "product_id");
      name = parser.getString(jsonCartItem, "name");
      description = parser.getNonEmptyString(jsonCartItem, "info");
      price = parser.getIntOrZero(jsonCartItem, "price");
      return new RawCartItem(id, productId, name, description, price);
    } catch (Exception e) {
      return null;
    }
  }

  /**
   * Non-editable entry with quantity 1; itemType selects the CartItemType.
   */
  private CartItem buildOtherItem(JsonObject jsonCartItem, String itemType) {
    // None of these reads is inside a try, so a failing read propagates out of parseCartItems
    // instead of dropping the row as parseRawItem does.
    String id = parser.getString(jsonCartItem, "item_id");
    String name = parser.getString(jsonCartItem, "name");
    String description = parser.getNonEmptyString(jsonCartItem, "info");
    int price = parser.getIntOrZero(jsonCartItem, "price");

    CartItemType cartItemType = toCartItemType(itemType);
    String parentUuid = null;
    JsonObject extraFields = parser.getObject(jsonCartItem, "extra_fields");
    if (extraFields != null) {
      String tmpUuid = parser.getNonEmptyString(extraFields, "parent_uuid");

      if (tmpUuid != null) {
        parentUuid = tmpUuid;
      }
    }

    return CartItem.builder()
        .setId(id)
        .setCartItemType(cartItemType)
        .setName(name)
        .setDescription(description)
        .setModifiable(false)
        .setMeal(false)
        .setQuantity(1)
        .setPrice(price)
        .setParentUuid(parentUuid)
        .build();
  }

  /**
   * Only three type strings get a specific category, and every other one becomes OTHER;
   * "custom_discount" reaches this only when it had no extra_fields.
   */
  private CartItemType toCartItemType(String itemType) {
    switch (itemType) {
      case "delivery_fee":
        return CartItemType.DELIVERY;
      case "discount_code":
        return CartItemType.DISCOUNT;
      case "custom_discount":
        return CartItemType.DISCOUNT_BLIK;
      default:
        return CartItemType.OTHER;
    }
  }


  /**
   * Discounts are collected in a separate first pass, so a discount applies whether it appears
   * before or after its item in the array.
   */
  @Override
  public List<CartItem> parseCartItems(JsonObject jsonOrder) {
    List<JsonObject> jsonCartItems = parser.getObjectList(jsonOrder, "items");
    Map<String, Integer> discountByParentId = buildDiscountMap(jsonCartItems);
    List<CartItem> cartItemsList = new ArrayList<>();
    for (JsonObject jsonCartItem : jsonCartItems) {
      CartItem item = buildCartItem(jsonCartItem, discountByParentId);
      if (item != null) {
        cartItemsList.add(item);
      }
    }

    // move each child item right after its parent item
    for (CartItem cartItem : new ArrayList<>(cartItemsList)) {
      // Iterating a snapshot copy lets the loop remove from and insert into cartItemsList without
      // a ConcurrentModificationException. Items whose parent id is never found stay in place.
      // Children of one parent are moved in list order, each inserted directly after the parent,
      // so [P, C1, C2] ends as [P, C2, C1].
      if (cartItem.parentUuid() != null && !cartItem.parentUuid().isEmpty()) {
        for (int j = 0; j < cartItemsList.size(); j++) {
          CartItem tmpCartItem = cartItemsList.get(j);

          if (cartItem.parentUuid().equals(tmpCartItem.id())) {
            cartItemsList.remove(cartItem);
            // The parent's index is looked up after the removal because removing a child that
            // stood before its parent shifts the parent one place left.
            int parentIndex = cartItemsList.indexOf(tmpCartItem);
            cartItemsList.add(parentIndex + 1,cartItem);
            break;
          }
        }
      }
    }

    return cartItemsList;
  }

  /**
   * Keys are the discount's parent_uuid, matched later against item_id. If two discounts name the
   * same parent, the later one in the array overwrites the earlier.
   */
  private Map<String, Integer> buildDiscountMap(List<JsonObject> jsonCartItems) {
    Map<String, Integer> discountByParentId = new HashMap<>();
    for (JsonObject jsonCartItem : jsonCartItems) {
      if (parser.getString(jsonCartItem, "type").equals("product_discount")) {
        JsonObject extraFields = parser.getRequiredObject(jsonCartItem, "extra_fields");
        String parentId = parser.getRequiredString(extraFields, "parent_uuid");
        int price = parser.getInt(jsonCartItem, "price");
        discountByParentId.put(parentId, price);
      }
    }
    return discountByParentId;
  }
}

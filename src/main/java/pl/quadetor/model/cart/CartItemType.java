/*
 * Kinds of cart line that CartItem.is tests an item against.
 */
package pl.quadetor.model.cart;

public enum CartItemType {
    PRODUCT,
    DELIVERY,
    DISCOUNT,
    DISCOUNT_BLIK,
    OTHER,
}

/*
 * Discount failure reported under the tracking name "invalid_restaurant"; it carries no other
 * data.
 */
package pl.quadetor.services.cart.exception;

public class InvalidDiscountCodeForRestaurantException extends DiscountException {
    public InvalidDiscountCodeForRestaurantException() {
        super("invalid_restaurant");
    }
}

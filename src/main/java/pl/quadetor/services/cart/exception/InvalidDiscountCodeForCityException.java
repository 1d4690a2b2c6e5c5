/*
 * Discount failure reported under the tracking name "invalid_city"; it carries no other data.
 */
package pl.quadetor.services.cart.exception;

public class InvalidDiscountCodeForCityException extends DiscountException {
    public InvalidDiscountCodeForCityException() {
        super("invalid_city");
    }
}

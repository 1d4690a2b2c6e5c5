/*
 * Discount failure reported under the tracking name "min_value_not_reached"; it carries no other
 * data.
 */
package pl.quadetor.services.cart.exception;

public class InvalidDiscountCodeForCartValueException extends DiscountException {
    public InvalidDiscountCodeForCartValueException() {
        super("min_value_not_reached");
    }
}

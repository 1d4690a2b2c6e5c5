/*
 * Discount failure reported under the tracking name "invalid"; it carries no other data.
 */
package pl.quadetor.services.cart.exception;

public class InvalidDiscountCodeException extends DiscountException {
    public InvalidDiscountCodeException() {
        super("invalid");
    }
}

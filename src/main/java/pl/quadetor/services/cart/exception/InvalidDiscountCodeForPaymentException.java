/*
 * Discount failure reported under the tracking name "invalid_payment"; it carries no other data.
 */
package pl.quadetor.services.cart.exception;

public class InvalidDiscountCodeForPaymentException extends DiscountException {
    public InvalidDiscountCodeForPaymentException() {
        super("invalid_payment");
    }
}

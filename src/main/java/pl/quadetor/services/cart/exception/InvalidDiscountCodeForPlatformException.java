/*
 * Discount failure reported under the tracking name "invalid_platform"; it carries no other data.
 */
package pl.quadetor.services.cart.exception;

public class InvalidDiscountCodeForPlatformException extends DiscountException {
    public InvalidDiscountCodeForPlatformException() {
        super("invalid_platform");
    }
}

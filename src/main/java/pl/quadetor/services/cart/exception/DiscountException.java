/*
 * Base for discount-code failures: each subclass fixes a short tracking name, and trackingNameOf
 * reads it from any exception, giving "unknown" for all other types.
 */
package pl.quadetor.services.cart.exception;

public abstract class DiscountException extends Exception {
    private final String trackingName;

    protected DiscountException(final String trackingName) {
        this.trackingName = trackingName;
    }

    public String getTrackingName() {
        return trackingName;
    }

    public static String trackingNameOf(Exception e) {
        return e instanceof DiscountException
                ? ((DiscountException) e).getTrackingName()
                : "unknown";
    }
}

/*
 * Checked exception carrying a human-readable payment failure message.
 */
package pl.quadetor.dotpay;

public class DotpayPaymentException extends Exception {
    DotpayPaymentException(String message) {
        super(message);
    }
}

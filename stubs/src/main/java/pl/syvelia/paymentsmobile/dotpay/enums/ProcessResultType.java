// Stand-in for the Dotpay payment SDK (not served): only the members the app and the SDK's own files call.
package pl.syvelia.paymentsmobile.dotpay.enums;

/**
 * Outcome of a payment process. SUCCESS is reported through onPaymentSuccess, every other type
 * through onPaymentFailure.
 */
public enum ProcessResultType {
    SUCCESS,
    CANCELED,
    REJECTED,
    CONNECTION_ERROR,
    APPLICATION_ERROR
}

// Stand-in for the Dotpay payment SDK (not served): only the members the app and the SDK's own files call.
package pl.syvelia.paymentsmobile.dotpay.model;

/** A stored payment card; the app only passes instances back to PaymentManager. */
public class PaymentCardInfo {
}

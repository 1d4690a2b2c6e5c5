// Stand-in for the Dotpay payment SDK (not served): only the members the app and the SDK's own files call.
package pl.syvelia.paymentsmobile.dotpay.enums;

/** Payment states whose colour Configuration.setPaymentStatusColor sets. */
public enum StateType {
    NEW,
    COMPLETED,
    REJECTED,
    PROCESSING_REALISATION_WAITING,
    PROCESSING_REALISATION,
    PROCESSING
}

// Stand-in for the Dotpay payment SDK (not served): only the members the app and the SDK's own files call.
package pl.syvelia.paymentsmobile.dotpay.events;

public interface PaymentManagerCallback {

    void onPaymentSuccess(PaymentEndedEventArgs results);

    void onPaymentFailure(PaymentEndedEventArgs errors);
}

// Stand-in for the Dotpay payment SDK (not served): only the members the app and the SDK's own files call.
package pl.syvelia.paymentsmobile.dotpay.events;

import pl.syvelia.paymentsmobile.dotpay.model.PaymentCardInfo;

/** Told about a card registered for an external customer id. */
public interface ExternalCardRegisteredCallback {

    void onCardRegistered(PaymentCardInfo cardInfo);
}

// Stand-in for the Dotpay payment SDK (not served): only the members the app and the SDK's own files call.
package pl.syvelia.paymentsmobile.dotpay.model.masterpass;

/** Gson body of the Masterpass endpoints; no caller reads its content. */
public class CreditCard {
}

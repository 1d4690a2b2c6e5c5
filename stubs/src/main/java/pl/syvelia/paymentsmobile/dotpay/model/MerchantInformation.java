// Stand-in for the Dotpay payment SDK (not served): only the members the app and the SDK's own files call.
package pl.syvelia.paymentsmobile.dotpay.model;

/** Gson body of the channels endpoint; no caller reads its content. */
public class MerchantInformation {
}

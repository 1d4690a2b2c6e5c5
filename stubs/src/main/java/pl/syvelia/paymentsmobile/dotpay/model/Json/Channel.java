// Stand-in for the Dotpay payment SDK (not served): only the members the app and the SDK's own files call.
package pl.syvelia.paymentsmobile.dotpay.model.Json;

/** A payment channel as offered to ChannelFilterCallback. */
public class Channel {
    public int id;
}

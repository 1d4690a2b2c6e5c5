// Stand-in for the Dotpay payment SDK (not served): only the members the app and the SDK's own files call.
package pl.syvelia.paymentsmobile.dotpay.events;

import java.util.List;

/** Receives the channel list (of model.Json.Channel) and returns the channels to offer. */
public interface ChannelFilterCallback {

    List filter(List channelList);
}

/*
 * Channel filter that returns the manager's channel list unchanged. It is stateless, so a single
 * shared INSTANCE is used wherever no filtering is wanted.
 */
package pl.quadetor.dotpay;

import java.util.List;

import pl.syvelia.paymentsmobile.dotpay.events.ChannelFilterCallback;

public final class PassThroughChannelFilter
implements ChannelFilterCallback {

    public static final PassThroughChannelFilter INSTANCE =
        new PassThroughChannelFilter();

    private PassThroughChannelFilter() {
    }

    @Override
    public final List filter(List channels) {
        return channels;
    }
}

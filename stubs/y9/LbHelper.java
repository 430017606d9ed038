// Stands in for gRPC's ManagedChannelImpl.LbHelperImpl (y9.LbHelper): the channel it serves.
package y9;

import transport.ChannelImpl;

public final class LbHelper {
    public final ChannelImpl channel;

    public LbHelper(ChannelImpl channel) {
        this.channel = channel;
    }
}

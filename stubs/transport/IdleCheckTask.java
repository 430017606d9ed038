// Stands in for a gRPC ManagedChannelImpl/InternalSubchannel task as named here (transport.IdleCheckTask): it holds
// the channel to check when its idle timer is cancelled.
package transport;

public final class IdleCheckTask {
    public final ChannelImpl channel;

    public IdleCheckTask(ChannelImpl channel) {
        this.channel = channel;
    }
}

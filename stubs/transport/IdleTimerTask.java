// Stands in for a gRPC ManagedChannelImpl/InternalSubchannel task as named here (transport.IdleTimerTask): it holds
// the channel whose idle timer fired.
package transport;

public final class IdleTimerTask {
    public final ChannelImpl channel;

    public IdleTimerTask(ChannelImpl channel) {
        this.channel = channel;
    }
}

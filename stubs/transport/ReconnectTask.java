// Stands in for a gRPC ManagedChannelImpl/InternalSubchannel task as named here (transport.ReconnectTask): it holds
// the channel to reconnect.
package transport;

public final class ReconnectTask {
    public final Object channel;

    public ReconnectTask(Object channel) {
        this.channel = channel;
    }
}

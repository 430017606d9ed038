// Stands in for a gRPC ManagedChannelImpl/InternalSubchannel task as named here (transport.SubchannelShutdownTask): it
// holds the subchannel to shut down.
package transport;

public final class SubchannelShutdownTask {
    public final Subchannel subchannel;

    public SubchannelShutdownTask(Subchannel subchannel) {
        this.subchannel = subchannel;
    }
}

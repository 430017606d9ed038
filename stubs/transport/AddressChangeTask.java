// Stands in for a gRPC ManagedChannelImpl/InternalSubchannel task as named here (transport.AddressChangeTask): it holds
// the subchannel whose address changed.
package transport;

public final class AddressChangeTask {
    public final Object subchannel;

    public AddressChangeTask(Object subchannel) {
        this.subchannel = subchannel;
    }
}

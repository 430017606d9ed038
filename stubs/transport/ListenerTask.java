// Stands in for a gRPC ManagedChannelImpl/InternalSubchannel task as named here (transport.ListenerTask): it holds
// the call listener to tell that the call is ready.
package transport;

public final class ListenerTask {
    public final Object listener;

    public ListenerTask(Object listener) {
        this.listener = listener;
    }
}

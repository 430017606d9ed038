// Stands in for gRPC's ClientCallImpl close task as named here (transport.CallTask): the cancelled flag
// and the listener told when the call closes.
package transport;

public final class CallTask {
    public boolean cancelled;
    public final Listener listener;

    public CallTask(Listener listener) {
        this.listener = listener;
    }

    public interface Listener {
        void onClose();
    }
}

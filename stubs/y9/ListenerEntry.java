// Stands in for gRPC's ConnectivityStateManager.Listener (y9.ListenerEntry): a callback and its executor.
package y9;

import java.util.concurrent.Executor;

import app.dispatch.StateCallback;

public final class ListenerEntry {
    public final StateCallback callback;
    public final Executor executor;

    public ListenerEntry(StateCallback callback, Executor executor) {
        this.callback = callback;
        this.executor = executor;
    }

    public void run() {
        executor.execute(callback);
    }
}

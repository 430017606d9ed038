// Stands in for gRPC's deadline timeout task as named here (transport.TimeoutTask): it holds the
// handler told when the deadline passes.
package transport;

public final class TimeoutTask {
    public final Handler handler;

    public TimeoutTask(Handler handler) {
        this.handler = handler;
    }

    public interface Handler {
        void onTimeout();
    }
}

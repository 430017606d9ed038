// Stands in for gRPC's Rescheduler task as named here (transport.RetryTask): the pending future, the
// owner's running state and the reschedule step.
package transport;

public abstract class RetryTask {
    public Object future;
    public Lifecycle state;

    public abstract void reschedule();

    public interface Lifecycle {
        boolean isRunning();
    }
}

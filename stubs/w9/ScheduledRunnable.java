// Stands in for gRPC's SynchronizationContext.ManagedRunnable (w9.ScheduledRunnable): a task that is
// skipped once cancelled.
package w9;

public final class ScheduledRunnable implements Runnable {
    private final Runnable task;
    public boolean cancelled;

    public ScheduledRunnable(Runnable task) {
        this.task = task;
    }

    @Override
    public void run() {
        if (!cancelled) task.run();
    }
}

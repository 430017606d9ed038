// Stands in for OkHttp's internal concurrent.Task as named here (concurrent.QueuedTask): a named unit of
// work and the queue it belongs to.
package concurrent;

public abstract class QueuedTask {
    public final String name;
    public Object queue;

    protected QueuedTask(String name) {
        this.name = name;
    }

    /** Runs once; returns the delay in nanoseconds before the next run, or -1 for none. */
    public abstract long runOnce();
}

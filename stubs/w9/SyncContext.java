// Stands in for gRPC's SynchronizationContext (w9.SyncContext): tasks run one at a time, in order, on
// the thread that drains the queue.
package w9;

import java.util.ArrayDeque;

public final class SyncContext {
    private final ArrayDeque<Runnable> queue = new ArrayDeque<>();
    private Thread drainer;

    public void execute(ScheduledRunnable task) {
        synchronized (this) {
            queue.add(task);
            if (drainer != null) return;
            drainer = Thread.currentThread();
        }
        try {
            while (true) {
                Runnable next;
                synchronized (this) {
                    next = queue.poll();
                    if (next == null) return;
                }
                next.run();
            }
        } finally {
            synchronized (this) {
                drainer = null;
            }
        }
    }
}

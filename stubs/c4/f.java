// Stands in for Firestore's AsyncQueue under the name its callers use (c4.f): a is enqueueAfterDelay.
package c4;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class f {
    private final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();

    public void a(e timerId, long delayMs, Runnable task) {
        executor.schedule(task, delayMs, TimeUnit.MILLISECONDS);
    }
}

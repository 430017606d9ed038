// Stands in for Crashlytics' CrashlyticsCore under the name its callers use (a3.t_2): its start time (d) and its
// background workers (o.a), here a single-thread executor keeping the breadcrumb log.
package a3;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class t_2 {
    public final long d = System.currentTimeMillis();
    public final Workers o = new Workers();
    /** log lines as (milliseconds since start, message) */
    public final List<String> log = new ArrayList<>();

    public static final class Workers {
        public final Worker a = new Worker();
    }

    public static final class Worker {
        private final ExecutorService executor = Executors.newSingleThreadExecutor();

        /** submit */
        public void a(Runnable task) {
            executor.execute(task);
        }
    }
}

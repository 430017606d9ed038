// Stands in for Crashlytics' send.ReportQueue (h3.ReportQueue): sends a report, counts queued reports,
// and backs off by base^step times the per-report interval (ratePerMinute).
package h3;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.concurrent.atomic.AtomicInteger;

import a3.QueuedReport;

public abstract class ReportQueue {
    public final Counter counter = new Counter();
    public final double ratePerMinute;
    public final double base;
    private long lastUpdatedMs;

    protected ReportQueue(double ratePerMinute, double base) {
        this.ratePerMinute = ratePerMinute;
        this.base = base;
    }

    public abstract void sendReport(QueuedReport report, TaskCompletionSource<QueuedReport> source);

    /** Whole per-report intervals since the last backoff, at least 0. */
    public int retryStep() {
        long now = System.currentTimeMillis();
        if (lastUpdatedMs == 0L) lastUpdatedMs = now;
        int step = (int) ((now - lastUpdatedMs) / (60000.0 / ratePerMinute));
        lastUpdatedMs = now;
        return Math.max(0, step);
    }

    public static final class Counter {
        public final AtomicInteger queuedCount = new AtomicInteger();
    }
}

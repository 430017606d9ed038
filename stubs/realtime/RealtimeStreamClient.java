// Stands in for Remote Config's internal ConfigRealtimeHttpClient as named here
// (realtime.RealtimeStreamClient): whether a stream may start, its in-progress flag, the backoff
// metadata, the clock, the installations client and the executor; scheduleRetry() waits out the backoff.
package realtime;

import com.google.android.gms.common.util.Clock;

import java.util.Date;
import java.util.concurrent.Executor;

public abstract class RealtimeStreamClient {
    public final Metadata metadata = new Metadata();
    public Clock clock;
    public Object fetchClient;
    public Executor executor;
    private boolean inProgress;

    public synchronized boolean canMakeRequest() {
        return !inProgress;
    }

    public synchronized void setInProgress(boolean inProgress) {
        this.inProgress = inProgress;
    }

    public abstract void scheduleRetry();

    public static final class Metadata {
        private final BackoffInfo backoffInfo = new BackoffInfo();

        public BackoffInfo getBackoffInfo() {
            return backoffInfo;
        }
    }

    public static final class BackoffInfo {
        public Date retryAfter = new Date(0L);
    }
}

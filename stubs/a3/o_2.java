// Stands in for Crashlytics' CrashlyticsController under the name its callers use (a3.o_2): the report sender (m), the
// background worker (e_3) and the unsent-reports flag (q). The stand-in keeps no crash reports, so sending
// completes at once.
package a3;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class o_2 {
    public final Reports m = new Reports();
    public final Worker e_3 = new Worker();
    public final TaskCompletionSource<Void> q = new TaskCompletionSource<>();

    /** logs the app-exception event; nothing is recorded here */
    public static Task<Void> a(o_2 controller) {
        return Tasks.forResult(null);
    }

    public static final class Reports {
        /** sendReports */
        public Task<Void> m(Executor executor, String appQualitySessionId) {
            return Tasks.forResult(null);
        }
    }

    public static final class Worker {
        public final Executor a = Executors.newSingleThreadExecutor();
    }
}

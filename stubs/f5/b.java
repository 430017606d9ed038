// Stands in for FirebaseRemoteConfig under the name its callers use (f5.b): its executor (c) and the fetched and
// activated config caches (d, e), whose b() gives the cached config as a Task.
package f5;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.Executor;

public final class b {
    public Executor c;
    public final Cache d = new Cache();
    public final Cache e = new Cache();

    public static final class Cache {
        public Object config;

        public Task<Object> b() {
            return Tasks.forResult(config);
        }
    }
}

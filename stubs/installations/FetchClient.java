// Stands in for FirebaseInstallationsApi as Remote Config's realtime client uses it, named here
// (installations.FetchClient): the installation id and auth token tasks.
package installations;

import com.google.android.gms.tasks.Task;

public interface FetchClient {
    Task<Object> fetchRating();

    Task<Object> forceFetch();
}

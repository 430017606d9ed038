// Stands in for Crashlytics' AnalyticsEventReceiver as R8 renamed it (y2.b).
package y2;

import android.os.Bundle;

public interface b {
    void onEvent(String name, Bundle params);
}

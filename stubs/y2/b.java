// Stands in for Crashlytics' AnalyticsEventReceiver under the name its callers use (y2.b).
package y2;

import android.os.Bundle;

public interface b {
    void onEvent(String name, Bundle params);
}

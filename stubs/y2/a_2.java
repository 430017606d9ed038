// Stands in for Crashlytics' AnalyticsEventLogger as R8 renamed it (y2.a_2): logs one "_ae" event bundle.
package y2;

import android.os.Bundle;

public interface a_2 {
    void i(Bundle params);
}

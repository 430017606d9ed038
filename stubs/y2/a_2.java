// Stands in for Crashlytics' AnalyticsEventLogger under the name its callers use (y2.a_2): logs one "_ae" event bundle.
package y2;

import android.os.Bundle;

public interface a_2 {
    void i(Bundle params);
}

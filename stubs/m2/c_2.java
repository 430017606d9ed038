// Stands in for Firebase's AnalyticsConnectorImpl under the name its callers use (m2.c_2): a is logEvent; events are
// kept in memory, as no analytics service is reachable here.
package m2;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public final class c_2 implements b {
    public final List<Bundle> events = new ArrayList<>();

    public void a(String origin, String name, Bundle params) {
        Bundle event = new Bundle(params);
        event.putString("_o", origin);
        event.putString("name", name);
        events.add(event);
    }
}

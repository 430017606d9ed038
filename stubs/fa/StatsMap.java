// Stands in for grpc-util's OutlierDetectionLoadBalancer.AddressTrackerMap (fa.StatsMap): the tracker of
// each address and the share of them ejected.
package fa;

import java.util.HashMap;
import java.util.Map;

public final class StatsMap {
    public final Map<Object, HostStats> entries = new HashMap<>();

    public double ejectionPercentage() {
        if (entries.isEmpty()) return 0;
        int ejected = 0;
        for (HostStats stats : entries.values()) {
            if (stats.isEjected()) ejected++;
        }
        return ((double) ejected / entries.size()) * 100;
    }
}

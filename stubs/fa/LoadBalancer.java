// Stands in for grpc-util's OutlierDetectionLoadBalancer (fa.LoadBalancer): its ticker, the time of the
// current detection run and the address trackers.
package fa;

import java.util.ArrayList;

public final class LoadBalancer {
    public final Ticker ticker;
    public final StatsMap trackers = new StatsMap();
    public Long timestamp;

    public LoadBalancer(Ticker ticker) {
        this.ticker = ticker;
    }

    /** The trackers with at least minVolume calls in the last interval. */
    public static ArrayList<HostStats> filterByVolume(StatsMap trackers, Integer minVolume) {
        ArrayList<HostStats> list = new ArrayList<>();
        for (HostStats stats : trackers.entries.values()) {
            if (stats.inactiveVolume() >= minVolume) list.add(stats);
        }
        return list;
    }

    /** A nanosecond clock. */
    public interface Ticker {
        long read();
    }
}

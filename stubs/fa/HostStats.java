// Stands in for grpc-util's OutlierDetectionLoadBalancer.AddressTracker (fa.HostStats): the active and
// inactive call counters and the ejection state of one address.
package fa;

import g4.StickerHelper;

public final class HostStats {
    public final DetectionConfig config;
    public StickerHelper activeCounter = new StickerHelper();
    public StickerHelper inactiveCounter = new StickerHelper();
    public Long ejectionTime;
    public int ejectionCount;

    public HostStats(DetectionConfig config) {
        this.config = config;
    }

    public long inactiveVolume() {
        return inactiveCounter.successCount.get() + inactiveCounter.failureCount.get();
    }

    public boolean isEjected() {
        return ejectionTime != null;
    }

    public void eject(long now) {
        ejectionTime = now;
        ejectionCount++;
    }

    public void unEject() {
        ejectionTime = null;
    }
}

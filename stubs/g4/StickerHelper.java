// Stands in for grpc-util's OutlierDetectionLoadBalancer.CallCounter as named here (g4.StickerHelper):
// the successful and failed calls of one interval.
package g4;

import java.util.concurrent.atomic.AtomicLong;

public final class StickerHelper {
    public final AtomicLong successCount = new AtomicLong();
    public final AtomicLong failureCount = new AtomicLong();
}

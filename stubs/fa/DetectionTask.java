// Stands in for grpc-util's outlier ejection algorithm (fa.DetectionTask): kind 1 success rate, 0 failure
// percentage, with its config and logger.
package fa;

import w9.ChannelLog;

public final class DetectionTask {
    public final DetectionConfig config;
    public final ChannelLog logger;
    public final int kind;

    public DetectionTask(DetectionConfig config, ChannelLog logger, int kind) {
        this.config = config;
        this.logger = logger;
        this.kind = kind;
    }
}

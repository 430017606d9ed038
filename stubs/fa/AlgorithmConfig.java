// Stands in for grpc-util's SuccessRateEjection / FailurePercentageEjection config (fa.AlgorithmConfig).
package fa;

public final class AlgorithmConfig {
    /**
     * grpc-util's SuccessRateEjection names this field stdevFactor, not threshold.
     */
    public final Integer threshold;
    public final Integer enforcementPercentage;
    public final Integer minimumHosts;
    public final Integer requestVolume;

    public AlgorithmConfig(Integer threshold, Integer enforcementPercentage, Integer minimumHosts, Integer requestVolume) {
        this.threshold = threshold;
        this.enforcementPercentage = enforcementPercentage;
        this.minimumHosts = minimumHosts;
        this.requestVolume = requestVolume;
    }
}

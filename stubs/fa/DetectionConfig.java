// Stands in for grpc-util's OutlierDetectionLoadBalancerConfig (fa.DetectionConfig): ejection times (ns),
// the ejection cap and the two optional detection algorithms.
package fa;

public final class DetectionConfig {
    public final Long baseEjectionTime;
    public final Long maxEjectionTime;
    public final Integer maxEjectionPercent;
    public final AlgorithmConfig successRateConfig;
    public final AlgorithmConfig failurePercentageConfig;

    public DetectionConfig(Long baseEjectionTime, Long maxEjectionTime, Integer maxEjectionPercent,
            AlgorithmConfig successRateConfig, AlgorithmConfig failurePercentageConfig) {
        this.baseEjectionTime = baseEjectionTime;
        this.maxEjectionTime = maxEjectionTime;
        this.maxEjectionPercent = maxEjectionPercent;
        this.successRateConfig = successRateConfig;
        this.failurePercentageConfig = failurePercentageConfig;
    }
}

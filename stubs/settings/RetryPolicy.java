// Stands in for Crashlytics' settings.Settings as named here (settings.RetryPolicy): expiry time, session
// data, feature flags, on-demand upload rate and backoff base, and the cache duration in seconds.
package settings;

import backoff.BackoffParams;

public final class RetryPolicy {
    public final long expiresAtMillis;
    public final BackoffParams sessionData;
    public final BackoffSettings featureFlags;
    public final double onDemandUploadRatePerMinute;
    public final double onDemandBackoffBase;
    public final int cacheDuration;

    public RetryPolicy(long expiresAtMillis, BackoffParams sessionData, BackoffSettings featureFlags,
            double onDemandUploadRatePerMinute, double onDemandBackoffBase, int cacheDuration) {
        this.expiresAtMillis = expiresAtMillis;
        this.sessionData = sessionData;
        this.featureFlags = featureFlags;
        this.onDemandUploadRatePerMinute = onDemandUploadRatePerMinute;
        this.onDemandBackoffBase = onDemandBackoffBase;
        this.cacheDuration = cacheDuration;
    }
}

// Stands in for Crashlytics' Settings.FeatureFlagData as named here (settings.BackoffSettings): crash,
// ANR and build-id collection flags.
package settings;

public final class BackoffSettings {
    public final boolean collectReports;
    public final boolean collectAnrs;
    public final boolean collectBuildIds;

    public BackoffSettings(boolean collectReports, boolean collectAnrs, boolean collectBuildIds) {
        this.collectReports = collectReports;
        this.collectAnrs = collectAnrs;
        this.collectBuildIds = collectBuildIds;
    }
}

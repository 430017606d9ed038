// Stands in for Crashlytics' SettingsJsonTransform as named here (settings.RetryPolicyProvider): builds
// the settings from their JSON.
package settings;

import org.json.JSONObject;

import app.net.HttpConnectionStack;

public interface RetryPolicyProvider {
    RetryPolicy buildConfig(HttpConnectionStack timeProvider, JSONObject json);
}

// Stands in for Crashlytics' Settings under the name its callers use (i3.b): the settings JSON and when it expires.
package i3;

import org.json.JSONObject;

public final class b {
    public final JSONObject a;
    public final long b;

    public b(JSONObject json, long expiresAtMillis) {
        a = json;
        b = expiresAtMillis;
    }
}

// Stands in for Crashlytics' SettingsJsonTransform under the name its callers use (i3.d).
package i3;

import org.json.JSONException;
import org.json.JSONObject;

public interface d {
    b b(ga.c_2 clock, JSONObject json) throws JSONException;
}

// Stands in for Crashlytics' SettingsJsonTransform as R8 renamed it (i3.d).
package i3;

import org.json.JSONException;
import org.json.JSONObject;

public interface d {
    b b(ga.c_2 clock, JSONObject json) throws JSONException;
}

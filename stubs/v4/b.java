// Stands in for a class with one case per kind (v4.b): a clock (kind 13) and Crashlytics' settings-v3 transform
// (kind 5), which keeps the settings JSON for one hour.
package v4;

import org.json.JSONObject;

public final class b implements i3.d {
    public final int kind;

    public b(int kind) {
        this.kind = kind;
    }

    @Override
    public i3.b b(ga.c_2 clock, JSONObject json) {
        return new i3.b(json, clock.a() + 3600 * 1000L);
    }
}

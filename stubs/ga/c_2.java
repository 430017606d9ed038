// Stands in for a class with one case per kind (ga.c_2): a clock (kind 17) and Crashlytics' default settings transform
// (kind 5), which gives the settings a one-hour lifetime.
package ga;

import org.json.JSONObject;

public final class c_2 implements i3.d {
    public final int kind;

    public c_2(int kind) {
        this.kind = kind;
    }

    /** current time in milliseconds */
    public long a() {
        return System.currentTimeMillis();
    }

    @Override
    public i3.b b(c_2 clock, JSONObject json) {
        return new i3.b(json, clock.a() + 3600 * 1000L);
    }
}

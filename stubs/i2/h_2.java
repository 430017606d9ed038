// Stands in for FirebaseApp under the name its callers use (i2.h_2): its context (a), the not-deleted check (a()) and
// the persistence key (d()). This app is never deleted, so the check passes.
package i2;

import android.content.Context;

public final class h_2 {
    public final Context a;
    private final String name;

    public h_2(Context context, String name) {
        a = context;
        this.name = name;
    }

    public void a() {
    }

    public String d() {
        return name;
    }
}

// Stands in for datatransport's MetadataBackendRegistry as R8 renamed it (q1.e).
package q1;

import android.content.Context;

public final class e {
    public final Context a;
    public final d b;

    public e(Context context, d creationContextFactory) {
        a = context;
        b = creationContextFactory;
    }
}

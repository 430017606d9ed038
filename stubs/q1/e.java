// Stands in for datatransport's MetadataBackendRegistry under the name its callers use (q1.e).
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

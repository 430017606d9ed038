// Stands in for datatransport's CreationContextFactory under the name its callers use (q1.d): the context and two
// clocks.
package q1;

import android.content.Context;

public final class d {
    public final Context a;
    public final Object b;
    public final Object c;

    public d(Context context, Object wallClock, Object monotonicClock) {
        a = context;
        b = wallClock;
        c = monotonicClock;
    }
}

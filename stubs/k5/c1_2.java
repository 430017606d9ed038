// Stands in for a Firebase component built by a Provider from the app context (k5.c1_2); it holds the
// context.
package k5;

import android.content.Context;

public final class c1_2 {
    public final Context context;

    public c1_2(Context context) {
        this.context = context;
    }
}

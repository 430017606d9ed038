// Stands in for a dagger factory class with one case per kind (g.e); kind 22 provides the package name of the context
// held.
package g;

import android.content.Context;

public final class e implements r1.b<Object> {
    private final Object input;

    public e(Object input, int kind) {
        this.input = input;
    }

    @Override
    public Object get() {
        return ((Context) ((e4.c_2) input).b).getPackageName();
    }
}

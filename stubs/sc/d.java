// Stands in for dagger's Preconditions under the name its callers use (sc.d): i is checkNotNullFromProvides.
package sc;

public final class d {
    public static Object i(Object value) {
        if (value == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return value;
    }
}

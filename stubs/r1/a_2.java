// Stands in for datatransport's shaded dagger DoubleCheck under the name its callers use (r1.a_2): a provider that asks
// its source once and then keeps the value; also usable as a Lazy.
package r1;

public final class a_2<T> implements b<T>, ha.a_2<T> {
    private b<T> source;
    private T value;

    private a_2(b<T> source) {
        this.source = source;
    }

    /** provider */
    public static <T> b<T> a(b<T> source) {
        return source instanceof a_2 ? source : new a_2<>(source);
    }

    @Override
    public synchronized T get() {
        if (source != null) {
            value = source.get();
            source = null;
        }
        return value;
    }
}

// Stands in for the Lazy interface of datatransport's shaded dagger as R8 renamed it (ha.a_2).
package ha;

public interface a_2<T> {
    T get();
}

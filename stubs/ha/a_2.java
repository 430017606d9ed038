// Stands in for the Lazy interface of datatransport's shaded dagger under the name its callers use (ha.a_2).
package ha;

public interface a_2<T> {
    T get();
}

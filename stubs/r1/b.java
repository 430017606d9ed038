// Stands in for the Provider interface of datatransport's shaded dagger as R8 renamed it (r1.b).
package r1;

public interface b<T> {
    T get();
}

// Stands in for the Provider interface of datatransport's shaded dagger under the name its callers use (r1.b).
package r1;

public interface b<T> {
    T get();
}

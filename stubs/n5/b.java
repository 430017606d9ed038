// Stands in for a dagger Provider of Firebase's component graph under the name its callers use (n5.b).
package n5;

public interface b<T> {
    T get();
}

// Stands in for a dagger Provider of Firebase's component graph as R8 renamed it (n5.b).
package n5;

public interface b<T> {
    T get();
}

// Stands in for Firestore's local Scheduler as R8 renamed it (x3.d0).
package x3;

public interface d0 {
    void start();
}

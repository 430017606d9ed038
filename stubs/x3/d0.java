// Stands in for Firestore's local Scheduler under the name its callers use (x3.d0).
package x3;

public interface d0 {
    void start();
}

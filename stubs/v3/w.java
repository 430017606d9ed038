// Stands in for the Firestore internal (R8-renamed v3.w) that hands out its SyncEngine.
package v3;

public final class w {
    private final y engine;

    public w(y engine) {
        this.engine = engine;
    }

    public y b() {
        return engine;
    }
}

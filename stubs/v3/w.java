// Stands in for the Firestore internal (named v3.w here) that hands out its SyncEngine.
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

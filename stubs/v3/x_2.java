// Stands in for Firestore's internal SyncEngine.LimboResolution (named v3.x_2 here).
package v3;

public final class x_2 {
    public final y3.h_2 a;
    public boolean b;

    public x_2(y3.h_2 key) {
        a = key;
    }
}

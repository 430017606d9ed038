// Stands in for Firestore's internal proto WriteBatch (named a4.p_2 here).
package a4;

import java.util.ArrayList;
import java.util.List;

public final class p_2 {
    public int batchId;
    /**
     * This is null when unset, unlike protobuf, which gives a default Timestamp.
     */
    public c_2.Ts localWriteTime;
    public final List<app.util2.q2_2> baseWrites = new ArrayList<>();
    public final List<app.util2.q2_2> writes = new ArrayList<>();

    public int n() {
        return batchId;
    }

    public c_2.Ts o() {
        return localWriteTime;
    }

    public int m() {
        return baseWrites.size();
    }

    public app.util2.q2_2 l(int index) {
        return baseWrites.get(index);
    }

    public int q() {
        return writes.size();
    }

    public app.util2.q2_2 p(int index) {
        return writes.get(index);
    }
}

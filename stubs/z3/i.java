// Stands in for Firestore's internal model.mutation.MutationBatch (named z3.i here).
package z3;

import com.google.firebase.Timestamp;

import java.util.List;

public final class i {
    public final int a;
    public final Timestamp b;
    public final List<Object> c;
    public final List<Object> d;

    /**
     * No check for an empty mutations list, unlike MutationBatch, which asserts.
     */
    public i(int batchId, Timestamp localWriteTime, List<Object> baseMutations, List<Object> mutations) {
        a = batchId;
        b = localWriteTime;
        c = baseMutations;
        d = mutations;
    }
}

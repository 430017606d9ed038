// Stands in for Firestore's internal model.mutation.Mutation (named model.mutation.h_2 here): the base of
// VerifyMutation.
package model.mutation;

import com.google.firebase.Timestamp;

public abstract class h_2 {
    public final y3.h_2 key;
    public final m_2 precondition;

    public h_2(y3.h_2 key, m_2 precondition) {
        this.key = key;
        this.precondition = precondition;
    }

    /** applyToLocalView */
    public abstract f a(y3.k_2 document, f previousMask, Timestamp localWriteTime);

    /** applyToRemoteDocument */
    public abstract void b(y3.k_2 document, j_2 mutationResult);

    /** getFieldMask */
    public abstract f d();

    /** hasSameKeyAndPrecondition */
    public boolean e(h_2 other) {
        return key.equals(other.key) && precondition.equals(other.precondition);
    }

    /** keyAndPreconditionHashCode */
    public int f() {
        return key.hashCode() * 31 + precondition.hashCode();
    }

    /** keyAndPreconditionToString */
    public String g() {
        return "key=" + key + ", precondition=" + precondition;
    }
}

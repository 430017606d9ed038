// Stands in for Firestore's internal model.mutation.MutationResult (named model.mutation.j_2 here).
package model.mutation;

import java.util.List;

public final class j_2 {
    public final Object a;
    public final List<Object> b;

    public j_2(Object version, List<Object> transformResults) {
        a = version;
        b = transformResults;
    }
}

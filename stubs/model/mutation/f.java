// Stands in for Firestore's internal model.mutation.FieldMask (named model.mutation.f here).
package model.mutation;

import java.util.Set;

public final class f {
    public final Set<y3.j_2> a;

    public f(Set<y3.j_2> fields) {
        a = fields;
    }
}

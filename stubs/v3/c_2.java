// Stands in for Firestore's internal core.Bound (named v3.c_2 here): cursor values and inclusiveness.
package v3;

import java.util.List;

public final class c_2 {
    public final List<Object> a;
    public final boolean b;

    public c_2(List<Object> position, boolean inclusive) {
        a = position;
        b = inclusive;
    }
}

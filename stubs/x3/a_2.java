// Stands in for Firestore's local DocumentReference (key plus target or batch id) under the name its callers use
// (x3.a_2); c orders by key then id, d by id then key.
package x3;

import java.util.Comparator;

public final class a_2 {
    public static final Comparator<a_2> c = (x, y) -> {
        int cmp = x.a.compareTo(y.a);
        return cmp != 0 ? cmp : Integer.compare(x.b, y.b);
    };
    public static final Comparator<a_2> d = (x, y) -> {
        int cmp = Integer.compare(x.b, y.b);
        return cmp != 0 ? cmp : x.a.compareTo(y.a);
    };
    public final y3.h_2 a;
    public final int b;

    public a_2(y3.h_2 key, int id) {
        a = key;
        b = id;
    }
}

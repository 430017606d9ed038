// Stands in for Firestore's internal core.Target (named v3.z here).
package v3;

import java.util.List;

/**
 * Compares by identity, unlike Firestore's Target, which defines equals.
 */
public final class z {
    public final y3.m_2 a;
    public final String b;
    public final List<k_2> c;
    public final List<r> d;
    public final long e;
    public final c_2 f;
    public final c_2 g;

    public z(y3.m_2 path, String collectionGroup, List<k_2> filters, List<r> orderBys, long limit, c_2 startAt, c_2 endAt) {
        a = path;
        b = collectionGroup;
        c = filters;
        d = orderBys;
        e = limit;
        f = startAt;
        g = endAt;
    }
}

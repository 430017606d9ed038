// Stands in for Firestore's internal core.Query (named v3.t_2 here): atPath and toTarget.
package v3;

import java.util.Collections;

public final class t_2 {
    public final y3.m_2 a;

    private t_2(y3.m_2 path) {
        a = path;
    }

    /** atPath */
    public static t_2 a(y3.m_2 path) {
        return new t_2(path);
    }

    /** toTarget */
    public z j() {
        return new z(a, null, Collections.<k_2>emptyList(), Collections.<r>emptyList(), -1L, null, null);
    }
}

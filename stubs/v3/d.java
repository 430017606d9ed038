// Stands in for Firestore's internal core.CompositeFilter (named v3.d here).
package v3;

import java.util.List;

public final class d extends k_2 {
    public final List<k_2> a;
    private final boolean and;

    public d(List<k_2> filters, boolean and) {
        a = filters;
        this.and = and;
    }

    /** isConjunction */
    public boolean e() {
        return and;
    }
}

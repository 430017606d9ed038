// Stands in for Firestore's internal model.mutation.Precondition (named model.mutation.m_2 here).
package model.mutation;

import java.util.Objects;

public final class m_2 {
    /** updateTime the document must have, or null */
    public final Object a;
    /** whether the document must exist, or null */
    public final Boolean b;

    public m_2(Object updateTime, Boolean exists) {
        a = updateTime;
        b = exists;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof m_2 && Objects.equals(a, ((m_2) o).a) && Objects.equals(b, ((m_2) o).b);
    }

    @Override
    public int hashCode() {
        return Objects.hash(a, b);
    }

    @Override
    public String toString() {
        return "Precondition{updateTime=" + a + ", exists=" + b + "}";
    }
}

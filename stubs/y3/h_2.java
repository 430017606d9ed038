// Stands in for Firestore's internal model.DocumentKey (named y3.h_2 here): a document path.
package y3;

import java.util.Collections;

public final class h_2 implements Comparable<h_2> {
    /** the empty key set */
    public static final l3.e<h_2> c = new l3.e<>(Collections.<h_2>emptyList(), null);
    public final m_2 a;

    public h_2(m_2 path) {
        a = path;
    }

    /** empty key */
    public static h_2 b() {
        return new h_2(m_2.b);
    }

    @Override
    public int compareTo(h_2 o) {
        return a.toString().compareTo(o.a.toString());
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof h_2 && a.equals(((h_2) o).a);
    }

    @Override
    public int hashCode() {
        return a.hashCode();
    }

    @Override
    public String toString() {
        return a.toString();
    }
}

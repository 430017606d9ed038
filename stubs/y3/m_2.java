// Stands in for Firestore's internal model.ResourcePath (named y3.m_2 here): a list of path segments.
package y3;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class m_2 {
    public static final m_2 b = new m_2(Collections.<String>emptyList());
    public final List<String> a;

    public m_2(List<String> segments) {
        a = segments;
    }

    /** append */
    public m_2 a(String segment) {
        List<String> list = new ArrayList<>(a);
        list.add(segment);
        return new m_2(list);
    }

    /** getLastSegment */
    public String f() {
        return a.get(a.size() - 1);
    }

    /** popLast */
    public m_2 j() {
        return new m_2(a.subList(0, a.size() - 1));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof m_2 && a.equals(((m_2) o).a);
    }

    @Override
    public int hashCode() {
        return a.hashCode();
    }

    @Override
    public String toString() {
        return String.join("/", a);
    }
}

// Stands in for firebase-database-collection's ImmutableSortedSet (named l3.e here): every change returns a new set.
package l3;

import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.TreeSet;

public final class e<T> implements Iterable<T> {
    /** the backing ImmutableSortedMap; only its size() is read */
    public final Keys<T> a;

    @SuppressWarnings("unchecked")
    public e(List<?> items, Comparator<T> comparator) {
        TreeSet<T> set = new TreeSet<>(comparator);
        set.addAll((List<T>) items);
        a = new Keys<>(set);
    }

    private e(TreeSet<T> set) {
        a = new Keys<>(set);
    }

    /** insert */
    public e<T> a(T item) {
        TreeSet<T> set = new TreeSet<>(a.set);
        set.add(item);
        return new e<>(set);
    }

    /** iteratorFrom */
    public d<T> b(T from) {
        return new d<>(a.set.tailSet(from, true).iterator());
    }

    /** remove */
    public e<T> c(T item) {
        // Removing an absent item still builds a new set here, unlike the library, which returns
        // this same set.
        TreeSet<T> set = new TreeSet<>(a.set);
        set.remove(item);
        return new e<>(set);
    }

    @Override
    public Iterator<T> iterator() {
        return a.set.iterator();
    }

    public static final class Keys<T> {
        final TreeSet<T> set;

        Keys(TreeSet<T> set) {
            this.set = set;
        }

        public int size() {
            return set.size();
        }
    }
}

// Stands in for firebase-database-collection's ImmutableSortedSet.WrappedEntryIterator (named l3.d here).
package l3;

import java.util.Iterator;

public final class d<T> implements Iterator<T> {
    public final Iterator<T> b;

    public d(Iterator<T> iterator) {
        b = iterator;
    }

    @Override
    public boolean hasNext() {
        return b.hasNext();
    }

    @Override
    public T next() {
        return b.next();
    }

    @Override
    public void remove() {
        // Deletes from the backing set; library throws.
        b.remove();
    }
}

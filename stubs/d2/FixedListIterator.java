// Stands in for Guava's UnmodifiableListIterator over an array (d2.FixedListIterator).
package d2;

import java.util.NoSuchElementException;

/**
 * Walks forward only, unlike Guava's iterator, which also has previous().
 */
public final class FixedListIterator {
    private final Object[] contents;
    private final int size;
    private int position;

    FixedListIterator(Object[] contents, int size, int position) {
        this.contents = contents;
        this.size = size;
        this.position = position;
    }

    public boolean hasNext() {
        return position < size;
    }

    public Object next() {
        if (!hasNext()) throw new NoSuchElementException();
        return contents[position++];
    }
}

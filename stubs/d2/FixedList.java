// Stands in for Guava's ImmutableList as named here (d2.FixedList): the first size elements of an array.
package d2;

public final class FixedList {
    public static final FixedListIterator EMPTY_ITERATOR = new FixedListIterator(new Object[0], 0, 0);

    private final Object[] contents;
    private final int size;

    private FixedList(Object[] contents, int size) {
        this.contents = contents;
        this.size = size;
    }

    public static FixedList wrap(int size, Object[] contents) {
        return new FixedList(contents, size);
    }

    public FixedListIterator listIterator(int index) {
        return new FixedListIterator(contents, size, index);
    }
}

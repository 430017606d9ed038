// Stands in for Guava's ImmutableList.Builder (d2.FixedListBuilder): the array being filled, its size,
// and whether build must copy it (forceCopy).
package d2;

import java.util.Arrays;

public final class FixedListBuilder {
    public Object[] contents = new Object[4];
    public int size;
    public boolean forceCopy;

    public FixedListBuilder add(Object element) {
        if (size == contents.length || forceCopy) {
            contents = Arrays.copyOf(contents, Math.max(contents.length * 2, size + 1));
            forceCopy = false;
        }
        contents[size++] = element;
        return this;
    }
}

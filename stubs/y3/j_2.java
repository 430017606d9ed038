// Stands in for Firestore's internal model.FieldPath (named y3.j_2 here).
package y3;

import java.util.Arrays;
import java.util.List;

public final class j_2 {
    public final List<String> a;

    private j_2(List<String> segments) {
        a = segments;
    }

    /** fromServerFormat: dot-separated segments */
    public static j_2 k(String path) {
        return new j_2(Arrays.asList(path.split("\\.")));
    }
}

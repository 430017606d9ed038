// Stands in for Firestore's internal proto Index (named q5.f here).
package q5;

import java.util.ArrayList;
import java.util.List;

public final class f {
    public final List<e> fieldsList = new ArrayList<>();
}

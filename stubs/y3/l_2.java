// Stands in for Firestore's internal model.ObjectValue (named y3.l_2 here): a document's fields.
package y3;

import java.util.HashMap;
import java.util.Map;

public final class l_2 {
    public final Map<String, Object> a = new HashMap<>();

    /** fromMap */
    public static l_2 e(Map<String, ?> fields) {
        l_2 value = new l_2();
        value.a.putAll(fields);
        return value;
    }
}

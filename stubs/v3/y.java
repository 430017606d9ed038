// Stands in for Firestore's internal core.SyncEngine (named v3.y here): its three target/query maps.
package v3;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class y {
    /** query views by query */
    public final Map<t_2, v_2> c = new HashMap<>();
    /** queries by target id */
    public final Map<Integer, List<t_2>> d = new HashMap<>();
    /** active limbo resolutions by target id */
    public final Map<Integer, x_2> g = new HashMap<>();
}

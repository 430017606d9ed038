// Stands in for gRPC's Attributes under the name its callers use (w9.b): the key-value map (a).
package w9;

import java.util.IdentityHashMap;
import java.util.Map;

public final class b {
    public final Map<a_2<?>, Object> a;

    public b(IdentityHashMap<a_2<?>, Object> data) {
        a = data;
    }
}

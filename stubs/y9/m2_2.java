// Stands in for gRPC's ManagedChannelImpl under the name its callers use (y9.m2_2): its in-use aggregator (c0) and the
// delayed transport (H) whose in-use state it records.
package y9;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

public class m2_2 {
    public final InUse c0 = new InUse();
    public Object H;

    /** gRPC's InUseStateAggregator: the objects currently in use. */
    public static final class InUse {
        public final Set<Object> inUse = Collections.newSetFromMap(new IdentityHashMap<>());

        public void c(Object object, boolean isInUse) {
            if (isInUse) inUse.add(object); else inUse.remove(object);
        }
    }
}

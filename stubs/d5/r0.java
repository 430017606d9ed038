// Stands in for Firebase Performance's proto TraceMetric under the name its callers use (d5.r0); z() is newBuilder().
package d5;

import java.util.List;
import java.util.Map;

public final class r0 {
    public final String name;
    public final long clientStartTimeUs;
    public final long durationUs;
    public final Map<String, Long> counters;
    public final List<r0> subtraces;
    public final Map<String, String> customAttributes;
    public final List<k0> perfSessions;

    r0(o0_2 builder) {
        name = builder.name;
        clientStartTimeUs = builder.clientStartTimeUs;
        durationUs = builder.durationUs;
        counters = builder.counters;
        subtraces = builder.subtraces;
        customAttributes = builder.customAttributes;
        perfSessions = builder.perfSessions;
    }

    public static o0_2 z() {
        return new o0_2();
    }
}

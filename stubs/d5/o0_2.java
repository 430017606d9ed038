// Stands in for Firebase Performance's proto TraceMetric.Builder under the name its callers use (d5.o0_2).
package d5;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class o0_2 {
    String name;
    long clientStartTimeUs;
    long durationUs;
    final Map<String, Long> counters = new HashMap<>();
    final List<r0> subtraces = new ArrayList<>();
    final Map<String, String> customAttributes = new HashMap<>();
    final List<k0> perfSessions = new ArrayList<>();

    /** setName */
    public o0_2 q(String value) {
        name = value;
        return this;
    }

    /** setClientStartTimeUs */
    public o0_2 o(long value) {
        clientStartTimeUs = value;
        return this;
    }

    /** setDurationUs */
    public o0_2 p(long value) {
        durationUs = value;
        return this;
    }

    /** putCounters */
    public o0_2 m(long count, String counterName) {
        counters.put(counterName, count);
        return this;
    }

    /** addSubtraces */
    public o0_2 j(r0 subtrace) {
        subtraces.add(subtrace);
        return this;
    }

    /** putAllCustomAttributes */
    public o0_2 l(Map<String, String> attributes) {
        customAttributes.putAll(attributes);
        return this;
    }

    /** addAllPerfSessions */
    public o0_2 d(List<k0> sessions) {
        perfSessions.addAll(sessions);
        return this;
    }

    public r0 build() {
        // The built metric shares this builder's maps and lists, so later builder calls change it,
        // unlike a protobuf builder, whose built message stays fixed.
        return new r0(this);
    }
}

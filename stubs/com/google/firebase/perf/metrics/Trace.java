// Stand-in for Firebase Performance Monitoring (firebase-perf is served only with firebase-config, which is not, and its classes lack the members the files read): no monitoring runs here.
package com.google.firebase.perf.metrics;

import com.google.firebase.perf.session.PerfSession;
import com.google.firebase.perf.util.Timer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A named trace: d is the name, k and l its start and end, e_3 its counters by name, h its
 * subtraces and g the sessions it ran in.
 */
public class Trace {
    public final String d;
    public Timer k;
    public Timer l;
    public final Map<String, Counter> e_3 = new HashMap<>();
    public final List<Trace> h = new ArrayList<>();
    public final List<PerfSession> g = new ArrayList<>();
    private final Map<String, String> attributes = new HashMap<>();

    public Trace(String name) {
        d = name;
    }

    public Map<String, String> getAttributes() {
        return new HashMap<>(attributes);
    }
}

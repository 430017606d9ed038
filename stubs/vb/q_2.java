// Stands in for kotlinx.serialization's internal ClassValueParametrizedCache under the name its callers use (vb.q_2):
// one entry per class, created on first use.
package vb;

import java.util.concurrent.ConcurrentHashMap;

public final class q_2 {
    private final ConcurrentHashMap<Class<?>, w0_2> entries = new ConcurrentHashMap<>();

    public Object get(Class<?> type) {
        return entries.computeIfAbsent(type, k -> new w0_2());
    }
}

// Stands in for kotlinx.serialization's internal ClassValueCache under the name its callers use (vb.p_2): one entry per
// class, created on first use; the stand-in knows no serializers, so entries hold none.
package vb;

import java.util.concurrent.ConcurrentHashMap;

public final class p_2 {
    private final ConcurrentHashMap<Class<?>, j_2> entries = new ConcurrentHashMap<>();

    public p_2(Object owner) {
    }

    public Object get(Class<?> type) {
        return entries.computeIfAbsent(type, k -> new j_2(null));
    }
}

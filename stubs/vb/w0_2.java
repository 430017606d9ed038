// Stands in for kotlinx.serialization's internal ParametrizedCacheEntry under the name its callers use (vb.w0_2):
// serializers by type-argument list.
package vb;

import java.util.concurrent.ConcurrentHashMap;

public final class w0_2 {
    public final ConcurrentHashMap<Object, Object> a = new ConcurrentHashMap<>();
}

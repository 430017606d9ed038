// Stands in for kotlinx.serialization's internal CacheEntry under the name its callers use (vb.j_2): the cached
// serializer.
package vb;

public final class j_2 {
    public final rb.b<?> a;

    public j_2(rb.b<?> serializer) {
        a = serializer;
    }
}

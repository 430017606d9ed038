// Stands in for kotlinx.serialization's internal SerializerCache under the name its callers use (vb.j1_2).
package vb;

import kotlin.reflect.KClass;

public interface j1_2<T> {
    rb.b<?> c(KClass<?> key);
}

// Stands in for kotlinx.serialization's internal SerializerCache as R8 renamed it (vb.j1_2).
package vb;

import kotlin.reflect.KClass;

public interface j1_2<T> {
    rb.b<?> c(KClass<?> key);
}

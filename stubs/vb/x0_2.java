// Stands in for kotlinx.serialization's internal ParametrizedSerializerCache as R8 renamed it (vb.x0_2).
package vb;

import java.util.ArrayList;

import kotlin.reflect.KClass;

public interface x0_2<T> {
    Object a(KClass<?> key, ArrayList<?> types);
}

// Stands in for kotlinx.serialization's internal ParametrizedSerializerCache under the name its callers use (vb.x0_2).
package vb;

import java.util.ArrayList;

import kotlin.reflect.KClass;

public interface x0_2<T> {
    Object a(KClass<?> key, ArrayList<?> types);
}

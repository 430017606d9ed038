// Stands in for kotlin.coroutines.Continuation under the name its callers use (ma.f): compiled suspend code passes it
// explicitly, and the frames built on it read its context.
package ma;

import kotlin.coroutines.CoroutineContext;

public interface f<T> {
    CoroutineContext getContext();
}

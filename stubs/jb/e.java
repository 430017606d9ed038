// Stands in for kotlinx.coroutines.flow.Flow as R8 renamed it (jb.e): collect with an explicit continuation.
package jb;

import kotlin.coroutines.Continuation;

public interface e<T> {
    Object collect(f<T> collector, Continuation<Object> continuation);
}

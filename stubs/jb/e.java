// Stands in for kotlinx.coroutines.flow.Flow as R8 renamed it (jb.e): collect with an explicit continuation.
package jb;

public interface e<T> {
    Object collect(f<T> collector, ma.f<Object> continuation);
}

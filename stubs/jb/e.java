// Stands in for kotlinx.coroutines.flow.Flow under the name its callers use (jb.e): collect with an explicit
// continuation.
package jb;

public interface e<T> {
    Object collect(f<T> collector, ma.f<Object> continuation);
}

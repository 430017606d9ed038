// Stands in for kotlinx.coroutines.flow.SharedFlow as R8 renamed it (jb.v0_2).
package jb;

public interface v0_2<T> extends e<T> {
}

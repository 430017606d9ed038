// Stands in for a kotlinx.coroutines flow source as R8 renamed it (jb.t_2).
package jb;

public interface t_2 extends e<Object> {
}

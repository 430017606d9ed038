// Stands in for a kotlinx.coroutines flow source under the name its callers use (jb.t_2).
package jb;

public interface t_2 extends e<Object> {
}

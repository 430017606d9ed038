// Stands in for kotlinx.coroutines.flow.SharedFlow under the name its callers use (jb.v0_2).
package jb;

public interface v0_2<T> extends e<T> {
}

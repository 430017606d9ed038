// Stands in for kotlinx.coroutines.flow.FlowCollector under the name its callers use (jb.f); no member is called.
package jb;

public interface f<T> {
}

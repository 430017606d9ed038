// Stands in for kotlinx.coroutines.flow.FlowCollector as R8 renamed it (jb.f); no member is called.
package jb;

public interface f<T> {
}

// Stands in for kotlinx.coroutines' SafeCollector under the name its callers use (kb.t_2): the collector and its
// context.
package kb;

import kotlin.coroutines.CoroutineContext;

public final class t_2 extends oa.c_2 implements jb.f<Object> {
    public final jb.f<?> a;
    public final CoroutineContext b;

    public t_2(jb.f<?> collector, CoroutineContext collectContext) {
        a = collector;
        b = collectContext;
    }
}

// Stands in for kotlinx.coroutines' SubscribedFlowCollector under the name its callers use (jb.i1_2).
package jb;

import kotlin.jvm.functions.Function2;

public final class i1_2 implements f<Object> {
    public final f<?> a;
    public final Function2<?, ?, ?> b;

    public i1_2(f<?> collector, Function2<?, ?, ?> onSubscription) {
        a = collector;
        b = onSubscription;
    }
}

// Stand-in for a kotlin.coroutines task class with one case per kind (ma.c_2); kind 1 is CoroutineContext.plus's
// fold step, which adds each element to the accumulated context.
package ma;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

public final class c_2 implements Function2<CoroutineContext, CoroutineContext.Element, CoroutineContext> {
    public final int kind;

    public c_2(int kind) {
        this.kind = kind;
    }

    @Override
    public CoroutineContext invoke(CoroutineContext acc, CoroutineContext.Element element) {
        return acc.plus(element);
    }
}

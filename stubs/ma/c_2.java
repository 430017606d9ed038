// Stand-in for an R8 lambda group of kotlin.coroutines (ma.c_2); kind 1 is CoroutineContext.plus's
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

// Stands in for a compiled coroutine frame of jb.e0.collect (named jb.d0 here): a result, a label and the
// saved collector.
package jb;

import kotlin.coroutines.CoroutineContext;

public final class d0 implements ma.f<Object> {
    public Object a;
    public int b;
    public Object d;
    private final ma.f<Object> completion;

    public d0(Object owner, ma.f<Object> completion) {
        this.completion = completion;
    }

    @Override
    public CoroutineContext getContext() {
        return completion.getContext();
    }
}

// Stands in for a compiled coroutine frame of SafeFlow.collect (named jb.a_2 here): the held safe collector,
// the result and the label.
package jb;

import kotlin.coroutines.CoroutineContext;

public final class a_2 implements ma.f<Object> {
    public oa.c_2 a;
    public Object b;
    public int d;
    private final ma.f<Object> completion;

    public a_2(Object owner, ma.f<Object> completion) {
        this.completion = completion;
    }

    @Override
    public CoroutineContext getContext() {
        return completion.getContext();
    }
}

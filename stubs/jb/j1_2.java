// Stands in for a compiled coroutine frame of jb.e0.collect, kind 2 (named jb.j1_2 here): a result and a label.
package jb;

import kotlin.coroutines.CoroutineContext;

public final class j1_2 implements ma.f<Object> {
    public Object a;
    public int c;
    private final ma.f<Object> completion;

    public j1_2(Object owner, ma.f<Object> completion) {
        this.completion = completion;
    }

    @Override
    public CoroutineContext getContext() {
        return completion.getContext();
    }
}

// Stands in for a compiled coroutine frame of jb.e0.collect, kind 2 (R8-renamed jb.j1_2): a result and a label.
package jb;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

public final class j1_2 implements Continuation<Object> {
    public Object a;
    public int c;
    private final Continuation<Object> completion;

    public j1_2(Object owner, Continuation<Object> completion) {
        this.completion = completion;
    }

    @Override
    public CoroutineContext getContext() {
        return completion.getContext();
    }

    @Override
    public void resumeWith(Object result) {
        a = result;
    }
}

// Stands in for a compiled coroutine frame of jb.e0.collect (R8-renamed jb.d0): a result, a label and the
// saved collector.
package jb;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

public final class d0 implements Continuation<Object> {
    public Object a;
    public int b;
    public Object d;
    private final Continuation<Object> completion;

    public d0(Object owner, Continuation<Object> completion) {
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

// Stands in for the Kotlin runtime's ContinuationImpl as R8 renamed it (oa.c_2); it holds no intercepted
// continuation, so releasing has nothing to free.
package oa;

public abstract class c_2 {
    public void releaseIntercepted() {
    }
}

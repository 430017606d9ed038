// Stands in for the Kotlin runtime's ContinuationImpl under the name its callers use (oa.c_2); it holds no intercepted
// continuation, so releasing has nothing to free.
package oa;

public abstract class c_2 {
    public void releaseIntercepted() {
    }
}

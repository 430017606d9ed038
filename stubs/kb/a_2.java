// Stands in for kotlinx.coroutines' AbortFlowException under the name its callers use (kb.a_2); a is the collector that
// aborted.
package kb;

import java.util.concurrent.CancellationException;

public final class a_2 extends CancellationException {
    public final transient Object a;

    public a_2(Object owner) {
        super("flow aborted");
        a = owner;
    }
}

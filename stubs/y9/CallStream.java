// Stands in for a gRPC client stream (y9.CallStream): the listener its state changes go to.
package y9;

import w9.CallState;
import w9.Headers;

public class CallStream {
    public Listener streamListener;

    public interface Listener {
        void deliver(CallState state, Headers headers);
    }
}

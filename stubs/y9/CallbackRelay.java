// Stands in for gRPC's ClientCallImpl close relay (y9.CallbackRelay): the call listener it closes.
package y9;

import rpc.CallListener;

public class CallbackRelay {
    public CallListener callListener;
}

// Stands in for gRPC's ClientCall.Listener as named here (rpc.CallListener).
package rpc;

import w9.Headers;

public interface CallListener {
    void onReady();

    void onClose(Status status, Headers trailers);
}

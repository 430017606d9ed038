// Stands in for gRPC's InternalSubchannel as named here (transport.Subchannel): the pending transport,
// the shutdown timer and the executor its work runs on.
package transport;

import java.util.concurrent.Executor;

import rpc.Status;

public class Subchannel {
    public Transport pendingTransport;
    public Object shutdownTimer;
    public Executor executor;

    public void shutdown(Status status) {
        Transport transport = pendingTransport;
        pendingTransport = null;
        if (transport != null) transport.shutdown(status);
    }

    public interface Transport {
        void shutdown(Status status);
    }
}

// Stands in for gRPC's subchannel shutdown runnable as named here (transport.ShutdownRunnable).
package transport;

import rpc.Status;

public final class ShutdownRunnable implements Runnable {
    private final Subchannel subchannel;
    private final Status status;

    public ShutdownRunnable(Subchannel subchannel, Status status, int kind) {
        this.subchannel = subchannel;
        this.status = status;
    }

    @Override
    public void run() {
        subchannel.shutdown(status);
    }
}

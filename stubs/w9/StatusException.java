// Stands in for gRPC's StatusException (w9.StatusException), carrying its status.
package w9;

import rpc.Status;

public class StatusException extends Exception {
    public final Status status;

    public StatusException(Status status) {
        super(status.toString());
        this.status = status;
    }
}

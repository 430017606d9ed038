// Stands in for gRPC's AbstractStream transport state as named here (stream.InboundStream): its
// message deframer and the failure handler.
package stream;

public abstract class InboundStream {
    public Deframer deframer;

    public abstract void onFailure(Throwable t);

    /** gRPC's MessageDeframer: pending deliveries and the delivery step. */
    public abstract static class Deframer {
        public long pendingDeliveries;

        public abstract boolean isClosed();

        public abstract void deliver();
    }
}

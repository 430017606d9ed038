// Stands in for gRPC's ConnectivityState (w9.ConnectionState).
package w9;

public enum ConnectionState {
    CONNECTING, READY, TRANSIENT_FAILURE, IDLE, SHUTDOWN
}

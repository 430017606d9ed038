// Stands in for a gRPC connectivity-state callback as named here (app.dispatch.StateCallback): a
// runnable run on the channel's executor when the state changes.
package app.dispatch;

public interface StateCallback extends Runnable {
}

// Stands in for gRPC's ConnectivityStateManager (y9.StateTracker): the state and the listeners waiting
// for it to change; a change runs and drops them.
package y9;

import java.util.ArrayList;

import w9.ConnectionState;

public final class StateTracker {
    public ConnectionState state = ConnectionState.IDLE;
    public final ArrayList<ListenerEntry> listeners = new ArrayList<>();

    public void setState(ConnectionState newState) {
        if (state == newState || state == ConnectionState.SHUTDOWN) return;
        state = newState;
        ArrayList<ListenerEntry> waiting = new ArrayList<>(listeners);
        listeners.clear();
        for (ListenerEntry entry : waiting) entry.run();
    }
}

// Stands in for Firestore's AbstractStream as named here (app.dispatch.StateTracker): its state and
// the status it was closed with; an open stream is reset when idle.
package app.dispatch;

import rpc.Status;

public class StateTracker {
    public State state = State.Initial;
    public Status closeStatus;

    public boolean shouldReset() {
        return state == State.Open;
    }

    public void transitionTo(State next, Status status) {
        state = next;
        closeStatus = status;
    }
}

// Stands in for Firestore's AbstractStream.State as named here (app.dispatch.State).
package app.dispatch;

public enum State {
    Initial, Open
}

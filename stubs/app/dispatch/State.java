// Stands in for Firestore's AbstractStream.State as renamed here (app.dispatch.State).
package app.dispatch;

public enum State {
    Initial, Open
}

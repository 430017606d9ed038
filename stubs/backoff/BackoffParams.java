// Stands in for Crashlytics' Settings.SessionData as named here (backoff.BackoffParams): the most custom
// exception events kept per session.
package backoff;

public final class BackoffParams {
    public final int maxCustomExceptionEvents;

    public BackoffParams(int maxCustomExceptionEvents) {
        this.maxCustomExceptionEvents = maxCustomExceptionEvents;
    }
}

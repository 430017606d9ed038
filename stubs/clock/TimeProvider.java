// Stands in for Crashlytics' CurrentTimeProvider as named here (clock.TimeProvider).
package clock;

public interface TimeProvider {
    long now();
}

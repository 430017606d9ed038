// Stands in for Crashlytics' CurrentTimeProvider as renamed here (clock.TimeProvider).
package clock;

public interface TimeProvider {
    long now();
}

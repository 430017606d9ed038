// Stands in for an unidentified library job (scheduler.ScheduledJob) that a runnable starts.
package scheduler;

public interface ScheduledJob {
    void start();
}

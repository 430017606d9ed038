// Stands in for OkHttp's internal concurrent.TaskLogger helpers as named here (helpers.Utils).
package helpers;

import concurrent.QueuedTask;
import concurrent.TaskRunner;

public final class Utils {
    public static void logTask(QueuedTask task, Object queue, String message) {
        TaskRunner.logger.fine(queue + " " + message + ": " + task.name);
    }

    /** Nanoseconds as a right-aligned duration: "  12 µs", " 999 ms", "   3 s ". */
    public static String formatDuration(long ns) {
        String s;
        if (ns <= -999_500_000L) s = (ns - 500_000_000L) / 1_000_000_000L + " s ";
        else if (ns <= -999_500L) s = (ns - 500_000L) / 1_000_000L + " ms";
        else if (ns <= 0L) s = (ns - 500L) / 1_000L + " µs";
        else if (ns < 999_500L) s = (ns + 500L) / 1_000L + " µs";
        else if (ns < 999_500_000L) s = (ns + 500_000L) / 1_000_000L + " ms";
        else s = (ns + 500_000_000L) / 1_000_000_000L + " s ";
        return String.format("%6s", s);
    }
}

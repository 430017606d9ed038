// Stands in for the Crashlytics logger and stack-trace trimming strategy in one class, named here
// (callbacks.RequestListener): logging with and without a throwable, and the frame trimming.
package callbacks;

import java.util.logging.Level;

public interface RequestListener {
    void log(Level level, String msg);

    void logWithThrowable(Level level, String msg, Throwable t);

    StackTraceElement[] collapseRepeatedFrames(StackTraceElement[] elements);
}

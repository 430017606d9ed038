// Stands in for a Crashlytics task class with one case per kind (a3.s_2); kind 0 writes a log line to the core's log.
package a3;

public final class s_2 implements Runnable {
    private final t_2 core;
    private final long timestamp;
    private final String message;

    public s_2(t_2 core, long timestamp, String message, int kind) {
        this.core = core;
        this.timestamp = timestamp;
        this.message = message;
    }

    @Override
    public void run() {
        synchronized (core.log) {
            core.log.add(timestamp + " " + message);
        }
    }
}

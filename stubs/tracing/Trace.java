// Stands in for PerfMark's static entry points as named here (tracing.Trace): begin() opens a task on
// the current implementation (impl), a no-op one here.
package tracing;

public final class Trace {
    public static final Object impl = new Object();

    public static void begin() {
    }
}

// Stands in for PerfMark as R8 renamed it (ga.b): c marks an event; tracing is off, so it records nothing.
package ga;

public final class b {
    public static void c() {
    }
}

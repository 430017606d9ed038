// Stands in for PerfMark under the name its callers use (ga.b): c marks an event; tracing is off, so it records
// nothing.
package ga;

public final class b {
    public static void c() {
    }
}

// Stands in for datatransport's SQLiteEventStore under the name its callers use (w1.i): its clocks, config, schema
// manager and lazy package name.
package w1;

public final class i {
    public final Object a;
    public final Object b;
    public final a_2 c;
    public final k_2 d;
    public final ha.a_2<?> e;

    public i(Object wallClock, Object monotonicClock, a_2 config, k_2 schemaManager, ha.a_2<?> packageName) {
        a = wallClock;
        b = monotonicClock;
        c = config;
        d = schemaManager;
        e = packageName;
    }
}

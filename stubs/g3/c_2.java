// Stands in for datatransport's Uploader factory under the name its callers use (g3.c_2): holds its seven inputs.
package g3;

public final class c_2 {
    public final Object[] inputs;

    public c_2(Object context, Object backendRegistry, Object eventStore, Object scheduler, Object executor,
               Object guard, Object clientHealthMetricsStore, int kind) {
        inputs = new Object[] {context, backendRegistry, eventStore, scheduler, executor, guard, clientHealthMetricsStore};
    }
}

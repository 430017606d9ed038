// Stands in for datatransport's DefaultScheduler factory under the name its callers use (app.dispatch.u_2).
package app.dispatch;

public final class u_2 {
    public final Object[] inputs;

    public u_2(Object executor, Object backendRegistry, Object workScheduler, Object eventStore, Object guard, int kind) {
        inputs = new Object[] {executor, backendRegistry, workScheduler, eventStore, guard};
    }
}

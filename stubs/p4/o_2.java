// Stands in for a dagger module class (p4.o_2): provided instances (d, e) and, with five
// arguments, datatransport's WorkInitializer factory.
package p4;

public final class o_2 {
    public Object d;
    public Object e;
    public final Object[] inputs;

    public o_2() {
        inputs = new Object[0];
    }

    public o_2(Object executor, Object store, Object schedulerConfig, Object guard, int kind) {
        inputs = new Object[] {executor, store, schedulerConfig, guard};
    }
}

// Stands in for datatransport's DaggerTransportRuntimeComponent under the name its callers use (p1.k_2): executor,
// context factory, backend registry, schema manager, event store and runtime providers.
package p1;

public final class k_2 {
    public Object a;
    public Object b;
    public Object c;
    public Object d;
    public Object e;
    public Object f;
}

// Stands in for datatransport's SchemaManager under the name its callers use (w1.k_2): the database it manages.
package w1;

public final class k_2 {
    public final Object a;

    public k_2(Object context) {
        a = context;
    }
}

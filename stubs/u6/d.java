// Stands in for a dagger factory class with one case per kind (u6.d); kind 22 is datatransport's SchemaManager factory,
// which builds the schema manager from the context factory held in b_4.
package u6;

public final class d implements r1.b<Object> {
    public final Object b_4;
    public final int kind;

    public d(Object input, int kind) {
        b_4 = input;
        this.kind = kind;
    }

    @Override
    public Object get() {
        return new w1.k_2(b_4);
    }
}

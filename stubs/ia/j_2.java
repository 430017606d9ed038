// Stands in for a boxed kotlin.Result under the name its callers use (ia.j_2): holds the value or failure.
package ia;

public final class j_2 {
    public final Object a;

    public j_2(Object value) {
        a = value;
    }
}

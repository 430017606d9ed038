// Stands in for one class for several kotlinx.coroutines flow collectors (jb.x_2): a downstream collector and
// the operator's argument, chosen by kind (2 takeWhile, 4 and 5 map-style wrappers).
package jb;

public final class x_2 implements f<Object> {
    public final Object a;
    public final Object b;
    public final int c;

    public x_2(Object first, Object second, int kind) {
        a = first;
        b = second;
        c = kind;
    }
}

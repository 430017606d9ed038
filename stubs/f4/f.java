// Stands in for a class with one case per kind (f4.f); kind 17 is a monotonic clock.
package f4;

public final class f {
    public final int kind;

    public f(int kind) {
        this.kind = kind;
    }
}

// Stands in for gRPC's Attributes.Key under the name its callers use (w9.a_2); keys compare by identity.
package w9;

public final class a_2<T> {
    public final String a;

    public a_2(String debugString) {
        a = debugString;
    }
}

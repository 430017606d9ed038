// Stands in for datatransport's EventStoreConfig under the name its callers use (w1.a_2); f is the default config.
package w1;

public final class a_2 {
    public static final a_2 f = new a_2();
}

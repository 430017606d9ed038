// Stands in for datatransport's EventStoreConfig as R8 renamed it (w1.a_2); f is the default config.
package w1;

public final class a_2 {
    public static final a_2 f = new a_2();
}

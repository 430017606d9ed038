// Stands in for a holder shared by several kinds (g4.g_2): a kind and two held objects (b, c); kind 16 is the PubMatic
// native mapper's prepare listener (adapter, mapper).
package g4;

public final class g_2 {
    public final int a;
    public final Object b;
    public final Object c;

    public g_2(int kind, Object b, Object c) {
        a = kind;
        this.b = b;
        this.c = c;
    }
}

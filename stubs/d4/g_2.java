// Stands in for Firebase Functions' multi-resource component under the name its callers use (d4.g_2): built from its
// input.
package d4;

public final class g_2 {
    public final h_2 a;

    public g_2(h_2 input) {
        a = input;
    }
}

// Stands in for shared string-joining helpers (a0.a_2).
package a0;

public final class a_2 {
    public static String j(String a, String b) {
        return a + b;
    }

    public static String p(StringBuilder builder, String a, String b) {
        builder.append(a);
        builder.append(b);
        return builder.toString();
    }
}

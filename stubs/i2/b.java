// Stand-in for static helpers of several libraries in one class (i2.b): Guava's Preconditions.checkArgument (e) and
// the Kotlin runtime's Result.throwOnFailure (L), createFailure (u) and Intrinsics.checkNotNullParameter (l).
package i2;

public final class b {
    /** checkArgument with the arguments reordered: fails with the template filled by ref. */
    public static void e(Object ref, String template, boolean ok) {
        if (!ok) throw new IllegalArgumentException(String.format(template, ref));
    }

    public static void L(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
    }

    public static Object u(Throwable exception) {
        return kotlin.ResultKt.createFailure(exception);
    }

    public static void l(Object value, String name) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, name);
    }
}

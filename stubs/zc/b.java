// Stands in for Firestore's internal util.Assert (named zc.b here): fail (M) and hardAssert (S).
package zc;

public final class b {
    public static AssertionError M(String format, Object... args) {
        throw new AssertionError(String.format(format, args));
    }

    public static void S(boolean condition, String format, Object... args) {
        if (!condition) {
            M(format, args);
        }
    }
}

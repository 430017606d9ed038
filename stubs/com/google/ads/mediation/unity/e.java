// Stands in for an enum helper kept in this package (not the Unity adapter's API):
// unboxed enum values are 1..n, 0 is null.
package com.google.ads.mediation.unity;

public final class e {
    /** equals of two unboxed values */
    public static boolean a(int value, int other) {
        return value == other;
    }

    /** ordinal */
    public static int b(int value) {
        if (value == 0) {
            throw new NullPointerException();
        }
        return value - 1;
    }

    /** values() of an enum with n constants */
    public static int[] c(int n) {
        int[] values = new int[n];
        for (int i = 0; i < n; i++) {
            values[i] = i + 1;
        }
        return values;
    }
}

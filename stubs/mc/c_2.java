// Stands in for an unidentified library holder of constants (mc.c_2); h is a marker value.
package mc;

public final class c_2 {
    public static final Object h = new Object();
}

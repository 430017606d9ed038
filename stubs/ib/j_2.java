// Stand-in for kotlinx.coroutines' Channel.Factory (ib.j_2): the default buffer capacity.
package ib;

public final class j_2 {
    public static final int b = 64;
}

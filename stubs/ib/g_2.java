// Stand-in for kotlinx.coroutines' internal BufferedChannel (R8 name ib.g_2): holds the capacity.
package ib;

public class g_2<E> {
    public final int capacity;

    public g_2(int capacity) {
        this.capacity = capacity;
    }
}

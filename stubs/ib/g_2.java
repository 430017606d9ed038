// Stand-in for kotlinx.coroutines' internal BufferedChannel (named ib.g_2 here): holds the capacity.
package ib;

public class g_2<E> {
    public final int capacity;

    public g_2(int capacity) {
        this.capacity = capacity;
    }
}

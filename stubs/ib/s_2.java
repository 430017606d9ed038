// Stand-in for kotlinx.coroutines' internal ConflatedBufferedChannel (ib.s_2): capacity plus the
// overflow mode (1 suspend, 2 drop oldest, 3 drop latest).
package ib;

public class s_2<E> extends g_2<E> {
    public final int onBufferOverflow;

    public s_2(int capacity, int onBufferOverflow) {
        super(capacity);
        this.onBufferOverflow = onBufferOverflow;
    }
}

// Stand-in for okio's AsyncTimeout internals (named xc.e here): the queue head l, the condition i its
// watchdog waits on, the idle timeout j (ms) / k (ns), and per node the next node f and deadline g.
package xc;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

public class e {
    private static final ReentrantLock lock = new ReentrantLock();
    public static final Condition i = lock.newCondition();
    public static final long j = TimeUnit.SECONDS.toMillis(60);
    public static final long k = TimeUnit.MILLISECONDS.toNanos(j);
    public static e l;

    public e f;
    public long g;
}

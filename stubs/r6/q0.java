// Stands in for a task class with one case per kind (r6.q0); kind 16 is the index-backfill scheduler's tick, which
// schedules the next run. The stand-in has no index to backfill.
package r6;

public final class q0 implements Runnable {
    private final Object owner;

    public q0(Object owner, int kind) {
        this.owner = owner;
    }

    @Override
    public void run() {
        ((x3.d0) owner).start();
    }
}

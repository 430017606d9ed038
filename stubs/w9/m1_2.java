// Stands in for gRPC's SynchronizationContext.ManagedRunnable under the name its callers use (w9.m1_2): b is the
// cancelled flag.
package w9;

public final class m1_2 {
    public boolean b;
}

// Stands in for Firestore's IndexBackfiller under the name its callers use (x3.c_2): f is the delay between backfill
// runs, in ms.
package x3;

public final class c_2 {
    public static final long f = 15 * 1000L;
}

// Stands in for datatransport's EventStoreConfig as R8 renamed it (w1.a_2); f is the default config.
package w1;

public final class a_2 {
    public static final a_2 f = new a_2(10 * 1024 * 1024L, 200, 10000, 7 * 24 * 3600 * 1000L, 81920);
    public final long a;
    public final int b;
    public final int c;
    public final long d;
    public final int e;

    public a_2(long maxStorageSizeInBytes, int loadBatchSize, int lockCacheTimeoutMs, long eventCleanUpAgeMs, int maxBlobByteSizePerRow) {
        a = maxStorageSizeInBytes;
        b = loadBatchSize;
        c = lockCacheTimeoutMs;
        d = eventCleanUpAgeMs;
        e = maxBlobByteSizePerRow;
    }
}

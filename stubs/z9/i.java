// Stands in for grpc-okhttp's OkHttpClientStream.TransportState under the name its callers use (z9.i): its lock (w_2);
// k (streamReady) records the headers and path the stream starts with.
package z9;

public final class i {
    public final Object w_2 = new Object();
    public w9.z0_2 headers;
    public String path;

    public static void k(i state, w9.z0_2 headers, String path) {
        state.headers = headers;
        state.path = path;
    }
}

// Stands in for grpc-okhttp's Http2.Reader (ba.Http2Reader): reads HTTP/2 frames from its source.
package ba;

import okio.BufferedSource;

public final class Http2Reader {
    public final BufferedSource source;

    public Http2Reader(BufferedSource source) {
        this.source = source;
    }
}

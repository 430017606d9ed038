// Stands in for grpc-okhttp's placeholder source (z9.EmptySource): an okio Source that is always exhausted.
package z9;

import okio.Buffer;
import okio.Source;
import okio.Timeout;

public final class EmptySource implements Source {
    @Override
    public long read(Buffer sink, long byteCount) {
        return -1L;
    }

    @Override
    public Timeout timeout() {
        return Timeout.NONE;
    }

    @Override
    public void close() {
    }
}

// Stands in for grpc-okhttp's AsyncSink as named here (transport.WriteSession): its sink and the listener
// that hears of write failures; connect() attaches the socket's sink once the transport is connected.
package transport;

import java.net.Socket;

public class WriteSession {
    public Object sink;
    public Listener listener;
    public Socket socket;

    public synchronized void connect(okio.Sink sink, Socket socket) {
        if (this.sink != null) throw new IllegalStateException("AsyncSink's becomeConnected should only be called once.");
        this.sink = sink;
        this.socket = socket;
    }

    public interface Listener {
        void onError(Exception e);
    }
}

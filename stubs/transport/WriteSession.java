// Stands in for grpc-okhttp's AsyncSink as renamed here (transport.WriteSession): its sink and the listener
// that hears of write failures.
package transport;

public class WriteSession {
    public Object sink;
    public Listener listener;

    public interface Listener {
        void onError(Exception e);
    }
}

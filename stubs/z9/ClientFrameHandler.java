// Stands in for grpc-okhttp's ClientFrameHandler (z9.ClientFrameHandler): the transport and the HTTP/2
// frame reader it reads from.
package z9;

import ba.Http2Reader;

public final class ClientFrameHandler {
    public final ClientTransport transport;
    public final Http2Reader reader;

    public ClientFrameHandler(ClientTransport transport, Http2Reader reader) {
        this.transport = transport;
        this.reader = reader;
    }
}

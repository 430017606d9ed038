// Stands in for grpc-okhttp's OkHttpClientTransport (z9.ClientTransport): where and how it connects
// (address, proxy, socket factories, authority, connection spec), its attributes, frame handler and lock,
// and its failure paths. createProxySocket opens an HTTP CONNECT tunnel through the proxy.
package z9;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import android.util.Base64;

import javax.net.SocketFactory;
import javax.net.ssl.SSLSocketFactory;

import ba.ErrorCode;
import rpc.Status;
import w9.ProxyParams;
import w9.StatusException;
import w9.TransportAttributes;

public abstract class ClientTransport {
    public final Object lock = new Object();
    public InetSocketAddress address;
    public ProxyParams proxyParams;
    public SocketFactory socketFactory = SocketFactory.getDefault();
    public SSLSocketFactory sslSocketFactory;
    public String authority;
    public Object connectionSpec;
    public TransportAttributes attributes = TransportAttributes.EMPTY;
    public ClientFrameHandler frameHandler;

    public int port() {
        return address.getPort();
    }

    public abstract void shutdownWithError(int lastKnownStreamId, ErrorCode errorCode, Status status);

    public abstract void onException(Throwable failureCause);

    public static Socket createProxySocket(ClientTransport transport, InetSocketAddress target, InetSocketAddress proxy,
            String user, String password) throws StatusException {
        Socket sock = null;
        try {
            sock = transport.socketFactory.createSocket(proxy.getAddress(), proxy.getPort());
            sock.setTcpNoDelay(true);
            String hostPort = target.getHostString() + ":" + target.getPort();
            StringBuilder request = new StringBuilder("CONNECT ").append(hostPort).append(" HTTP/1.1\r\nHost: ")
                    .append(hostPort).append("\r\n");
            if (user != null && password != null) {
                String credentials = Base64.encodeToString((user + ":" + password).getBytes(StandardCharsets.ISO_8859_1), Base64.NO_WRAP);
                request.append("Proxy-Authorization: Basic ").append(credentials).append("\r\n");
            }
            request.append("\r\n");
            OutputStream out = sock.getOutputStream();
            out.write(request.toString().getBytes(StandardCharsets.UTF_8));
            out.flush();
            String statusLine = readLine(sock.getInputStream());
            while (!readLine(sock.getInputStream()).isEmpty()) {
                // skip the response headers
            }
            String[] parts = statusLine.split(" ");
            // Only a literal 200 status passes here, while the real transport accepts any 2xx
            // code.
            if (parts.length < 2 || !"200".equals(parts[1])) {
                sock.close();
                throw new StatusException(Status.UNAVAILABLE.withDescription(
                        "Response returned from proxy was not successful (expected 2xx, got " + statusLine + ")."));
            }
            return sock;
        } catch (IOException e) {
            if (sock != null) {
                try {
                    sock.close();
                } catch (IOException ignored) {
                }
            }
            throw new StatusException(Status.UNAVAILABLE.withDescription("Failed trying to connect with proxy: " + e));
        }
    }

    private static String readLine(InputStream in) throws IOException {
        StringBuilder line = new StringBuilder();
        int c;
        // At end of stream the partial line is returned here, unlike the real transport, whose
        // strict line read throws EOFException when no newline arrives.
        while ((c = in.read()) != -1 && c != '\n') {
            if (c != '\r') line.append((char) c);
        }
        return line.toString();
    }
}

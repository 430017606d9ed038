// Stands in for gRPC's ChannelLogger (w9.ChannelLog), which also carries the transport attribute keys of
// io.grpc.Grpc: remote and local address and the SSL session.
package w9;

import java.text.MessageFormat;
import java.util.logging.Level;
import java.util.logging.Logger;

public class ChannelLog {
    public static final TransportAttributes.Key REMOTE_ADDRESS = new TransportAttributes.Key("remote-addr");
    public static final TransportAttributes.Key LOCAL_ADDRESS = new TransportAttributes.Key("local-addr");
    public static final TransportAttributes.Key SSL_SESSION = new TransportAttributes.Key("ssl-session");

    private static final Logger LOGGER = Logger.getLogger(ChannelLog.class.getName());

    /** level: 0 debug, 1 info, 2 warning, 3 error; the message is a MessageFormat pattern. */
    public void log(int level, String message, Object... args) {
        Level l = level >= 3 ? Level.SEVERE : level == 2 ? Level.WARNING : level == 1 ? Level.INFO : Level.FINE;
        if (LOGGER.isLoggable(l)) LOGGER.log(l, MessageFormat.format(message, args));
    }
}

// Stands in for gRPC's InternalChannelz.Tls (w9.TlsInfo): the TLS session's cipher suite.
package w9;

import javax.net.ssl.SSLSession;

public final class TlsInfo {
    public final String cipherSuite;

    public TlsInfo(SSLSession session) {
        cipherSuite = session.getCipherSuite();
    }
}

// Stands in for gRPC's HttpConnectProxiedSocketAddress (w9.ProxyParams): the proxy, the target behind it
// and the proxy credentials.
package w9;

import java.net.InetSocketAddress;

public final class ProxyParams {
    public final InetSocketAddress proxyAddress;
    public final InetSocketAddress targetAddress;
    public final String username;
    public final String password;

    public ProxyParams(InetSocketAddress proxyAddress, InetSocketAddress targetAddress, String username, String password) {
        this.proxyAddress = proxyAddress;
        this.targetAddress = targetAddress;
        this.username = username;
        this.password = password;
    }
}

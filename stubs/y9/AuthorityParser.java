// Stands in for gRPC's GrpcUtil.authorityToUri (y9.AuthorityParser): "host:port" as a URI.
package y9;

import java.net.URI;
import java.net.URISyntaxException;

public final class AuthorityParser {
    public static URI parse(String authority) {
        try {
            return new URI(null, authority, null, null, null);
        } catch (URISyntaxException e) {
            throw new IllegalArgumentException("Invalid authority: " + authority, e);
        }
    }
}

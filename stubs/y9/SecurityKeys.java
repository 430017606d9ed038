// Stands in for gRPC's GrpcAttributes (y9.SecurityKeys): the security level attribute key.
package y9;

import w9.TransportAttributes;

public final class SecurityKeys {
    public static final TransportAttributes.Key SECURITY_LEVEL = new TransportAttributes.Key("io.grpc.internal.GrpcAttributes.securityLevel");
}

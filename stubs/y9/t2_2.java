// Stands in for gRPC's ManagedClientTransport.Listener as R8 renamed it (y9.t2_2); no method is used
// through it.
package y9;

public interface t2_2 {
}

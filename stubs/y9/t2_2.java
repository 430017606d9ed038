// Stands in for gRPC's ManagedClientTransport.Listener under the name its callers use (y9.t2_2); no method is used
// through it.
package y9;

public interface t2_2 {
}

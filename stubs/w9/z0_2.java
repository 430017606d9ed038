// Stands in for gRPC's Metadata as R8 renamed it (w9.z0_2); only passed along.
package w9;

public class z0_2 {
}

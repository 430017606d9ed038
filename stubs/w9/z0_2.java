// Stands in for gRPC's Metadata under the name its callers use (w9.z0_2); only passed along.
package w9;

public class z0_2 {
}

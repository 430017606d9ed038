// Stands in for gRPC's Status under the name its callers use (w9.j1_2); only used as a type.
package w9;

public class j1_2 {
}

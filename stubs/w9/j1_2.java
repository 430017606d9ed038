// Stands in for gRPC's Status as R8 renamed it (w9.j1_2); only used as a type.
package w9;

public class j1_2 {
}

// Stands in for a Firebase Functions component input as R8 renamed it (d4.h_2); only used as a type.
package d4;

public class h_2 {
}

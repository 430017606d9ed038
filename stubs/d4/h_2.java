// Stands in for a Firebase Functions component input under the name its callers use (d4.h_2); only used as a type.
package d4;

public class h_2 {
}

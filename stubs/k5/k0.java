// Stands in for a Firebase Sessions flow operator argument under the name its callers use (k5.k0); only used as a type.
package k5;

public class k0 {
}

// Stands in for a Firebase Sessions flow operator argument as R8 renamed it (k5.k0); only used as a type.
package k5;

public class k0 {
}

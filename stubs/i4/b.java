// Stands in for a Firebase component type provided through dagger as R8 renamed it (i4.b); only used as a type.
package i4;

public class b {
}

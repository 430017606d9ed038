// Stands in for a Firebase component type provided through dagger under the name its callers use (i4.b); only used as a
// type.
package i4;

public class b {
}

// Stands in for the Kotlin runtime's SuspendLambda under the name its callers use (oa.j_2); only used as a cast target.
package oa;

public abstract class j_2 {
}

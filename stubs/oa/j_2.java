// Stands in for the Kotlin runtime's SuspendLambda as R8 renamed it (oa.j_2); only used as a cast target.
package oa;

public abstract class j_2 {
}

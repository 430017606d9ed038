// Stands in for a dagger Factory interface as R8 renamed it (e4.b); no member is called through it.
package e4;

public interface b {
}

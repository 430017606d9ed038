// Stands in for a dagger Factory interface under the name its callers use (e4.b); no member is called through it.
package e4;

public interface b {
}

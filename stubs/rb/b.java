// Stands in for kotlinx.serialization's KSerializer under the name its callers use (rb.b); only used as a type.
package rb;

public interface b<T> {
}

// Stands in for kotlinx.serialization's KSerializer as R8 renamed it (rb.b); only used as a type.
package rb;

public interface b<T> {
}

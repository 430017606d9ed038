/*
 * Mutable box for one untyped owner object, cast by whoever reads it.
 */
package owner;

public class OwnerHolder {
    public Object owner;
}

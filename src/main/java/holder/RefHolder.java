/*
 * Mutable box for one untyped reference; readers cast value themselves.
 */
package holder;

public class RefHolder {
    public Object value;
}

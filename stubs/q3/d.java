// Stands in for firebase-encoders-json's JsonDataEncoderBuilder under the name its callers use (q3.d): object encoders
// (a), value encoders (b), the fallback encoder (c) and whether null values are left out (d).
package q3;

import java.util.HashMap;
import java.util.Map;

public final class d {
    public final Map<Class<?>, Object> a = new HashMap<>();
    public final Map<Class<?>, Object> b = new HashMap<>();
    public Object c;
    public boolean d;
}

// Stands in for gRPC's Attributes as named here (w9.TransportAttributes): an immutable key-value map.
package w9;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Map;

public final class TransportAttributes {
    public static final TransportAttributes EMPTY = new TransportAttributes(new IdentityHashMap<>());

    public final Map<Key, Object> values;

    public TransportAttributes(Map<Key, Object> values) {
        this.values = Collections.unmodifiableMap(new IdentityHashMap<>(values));
    }

    /** An attribute key; keys compare by identity. */
    public static final class Key {
        public final String name;

        public Key(String name) {
            this.name = name;
        }

        @Override
        public String toString() {
            return name;
        }
    }
}

// Stands in for gRPC's Attributes.Builder under the name its callers use (app.sticker.ValueBuilder), which also serves
// as a one-value holder (value): set() puts an attribute over the copied ones, build() makes the attributes.
package app.sticker;

import java.util.IdentityHashMap;
import java.util.Map;

import w9.TransportAttributes;

public final class ValueBuilder {
    public Object value;
    private final Map<TransportAttributes.Key, Object> values;

    public ValueBuilder(TransportAttributes base) {
        values = new IdentityHashMap<>(base.values);
    }

    public ValueBuilder set(TransportAttributes.Key key, Object value) {
        values.put(key, value);
        return this;
    }

    public TransportAttributes build() {
        return new TransportAttributes(values);
    }
}

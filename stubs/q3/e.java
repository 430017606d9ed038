// Stands in for firebase-encoders-json's JsonValueObjectEncoderContext under the name its callers use (q3.e): h writes
// a value as JSON (maps, collections, arrays, strings, numbers, booleans, null), j closes it, b is the writer. Objects
// without a registered encoder are written as their string form.
package q3;

import android.util.JsonWriter;

import java.io.IOException;
import java.io.Writer;
import java.util.Collection;
import java.util.Map;

public final class e {
    public final JsonWriter b;
    private final boolean ignoreNullValues;

    public e(Writer writer, Map<Class<?>, Object> objectEncoders, Map<Class<?>, Object> valueEncoders,
             Object fallbackEncoder, boolean ignoreNullValues) {
        b = new JsonWriter(writer);
        this.ignoreNullValues = ignoreNullValues;
    }

    public e h(Object value) throws IOException {
        if (value == null) {
            b.nullValue();
        } else if (value instanceof Number) {
            b.value((Number) value);
        } else if (value instanceof Boolean) {
            b.value((Boolean) value);
        } else if (value instanceof Map) {
            b.beginObject();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                if (entry.getValue() != null || !ignoreNullValues) {
                    b.name(String.valueOf(entry.getKey()));
                    h(entry.getValue());
                }
            }
            b.endObject();
        } else if (value instanceof Collection || value instanceof Object[]) {
            b.beginArray();
            for (Object item : value instanceof Collection ? ((Collection<?>) value).toArray() : (Object[]) value) {
                h(item);
            }
            b.endArray();
        } else {
            b.value(value.toString());
        }
        return this;
    }

    public void j() throws IOException {
        b.flush();
    }
}

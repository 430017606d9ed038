// Stand-in for Cloud Firestore (not served by the registry): a local in-memory store, see FirebaseFirestore.
// Conversions between stored values, JSON and the app's beans (through Gson), the order of values
// used by queries, and the application of writes (merge, FieldValue.increment, @ServerTimestamp).
package com.google.firebase.firestore;

import com.google.firebase.Timestamp;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Converts between the Gson JSON tree, plain Java maps and lists, and the app's bean classes, and
 * applies and orders stored fields. JSON objects become LinkedHashMaps, numbers that parse as a
 * long become Longs and other numbers Doubles, and an object with exactly the keys _seconds and
 * _nanoseconds becomes a Timestamp. toJson walks maps and lists itself and passes any other value
 * to GSON. fieldsOfData and normalize turn a write's data into stored values, apply writes them
 * into a document map, and get, has and compare read and order them.
 */
final class Values {
    private Values() {}

    /** Dates and Timestamps travel as {"_seconds": s, "_nanoseconds": n}, as in the data file. */
    private static final TypeAdapter<Timestamp> TIMESTAMP = new TypeAdapter<Timestamp>() {
        @Override
        public void write(JsonWriter out, Timestamp t) throws IOException {
            if (t == null) {
                out.nullValue();
                return;
            }
            out.beginObject().name("_seconds").value(t.getSeconds()).name("_nanoseconds").value(t.getNanoseconds()).endObject();
        }

        @Override
        public Timestamp read(JsonReader in) throws IOException {
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return null;
            }
            if (in.peek() == JsonToken.NUMBER) {
                return new Timestamp(new Date(in.nextLong()));
            }
            long seconds = 0;
            int nanos = 0;
            in.beginObject();
            while (in.hasNext()) {
                String name = in.nextName();
                if (name.equals("_seconds")) {
                    seconds = in.nextLong();
                } else if (name.equals("_nanoseconds")) {
                    nanos = in.nextInt();
                } else {
                    in.skipValue();
                }
            }
            in.endObject();
            return new Timestamp(seconds, nanos);
        }
    };

    static final Gson GSON = new GsonBuilder().serializeNulls()
            .registerTypeAdapter(Timestamp.class, TIMESTAMP)
            .registerTypeAdapter(Date.class, new TypeAdapter<Date>() {
                @Override
                public void write(JsonWriter out, Date d) throws IOException {
                    TIMESTAMP.write(out, d == null ? null : new Timestamp(d));
                }

                @Override
                public Date read(JsonReader in) throws IOException {
                    Timestamp t = TIMESTAMP.read(in);
                    return t == null ? null : t.toDate();
                }
            }).create();

    static Map<String, Object> fieldsOf(JsonElement json) {
        @SuppressWarnings("unchecked")
        Map<String, Object> map = (Map<String, Object>) fromJson(json);
        return map;
    }

    static Object fromJson(JsonElement json) {
        if (json == null || json.isJsonNull()) {
            return null;
        }
        if (json.isJsonPrimitive()) {
            JsonPrimitive p = json.getAsJsonPrimitive();
            if (p.isBoolean()) {
                return p.getAsBoolean();
            }
            if (p.isString()) {
                return p.getAsString();
            }
            String n = p.getAsString();
            try {
                return Long.parseLong(n);
            } catch (NumberFormatException e) {
                return Double.parseDouble(n);
            }
        }
        if (json.isJsonArray()) {
            List<Object> list = new ArrayList<>();
            for (JsonElement e : json.getAsJsonArray()) {
                list.add(fromJson(e));
            }
            return list;
        }
        JsonObject o = json.getAsJsonObject();
        if (o.size() == 2 && o.has("_seconds") && o.has("_nanoseconds")) {
            return new Timestamp(o.get("_seconds").getAsLong(), o.get("_nanoseconds").getAsInt());
        }
        Map<String, Object> map = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> e : o.entrySet()) {
            map.put(e.getKey(), fromJson(e.getValue()));
        }
        return map;
    }

    static JsonElement toJson(Object value) {
        if (value == null) {
            return JsonNull.INSTANCE;
        }
        if (value instanceof Map) {
            JsonObject o = new JsonObject();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                o.add(String.valueOf(e.getKey()), toJson(e.getValue()));
            }
            return o;
        }
        if (value instanceof List) {
            JsonArray a = new JsonArray();
            for (Object item : (List<?>) value) {
                a.add(toJson(item));
            }
            return a;
        }
        return GSON.toJsonTree(value);
    }

    static <T> T toObject(Map<String, Object> data, Class<T> valueType) {
        return GSON.fromJson(toJson(data), valueType);
    }

    /** A write's data as stored fields; FieldValue sentinels are kept for apply(). */
    static Map<String, Object> fieldsOfData(Object data) {
        Map<String, Object> fields = new LinkedHashMap<>();
        if (data instanceof Map) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) data).entrySet()) {
                Object v = e.getValue();
                fields.put(String.valueOf(e.getKey()), v instanceof FieldValue ? v : normalize(v));
            }
            return fields;
        }
        fields.putAll(fieldsOf(GSON.toJsonTree(data)));
        for (Class<?> c = data.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (f.isAnnotationPresent(ServerTimestamp.class) && !Modifier.isStatic(f.getModifiers())
                        && fields.get(f.getName()) == null) {
                    // Firestore fills a null @ServerTimestamp field with the server's time when
                    // the write is committed; here the client clock's Timestamp.now() is written
                    // at once.
                    fields.put(f.getName(), Timestamp.now());
                }
            }
        }
        return fields;
    }

    /** A value given by the app (query argument or map entry) as a stored value. */
    static Object normalize(Object value) {
        if (value instanceof Integer || value instanceof Short || value instanceof Byte) {
            return ((Number) value).longValue();
        }
        if (value instanceof Float) {
            return ((Float) value).doubleValue();
        }
        if (value instanceof Date) {
            return new Timestamp((Date) value);
        }
        if (value == null || value instanceof Boolean || value instanceof Number || value instanceof String
                || value instanceof Timestamp) {
            return value;
        }
        return fromJson(toJson(value));
    }

    /** Writes fields into target: nested maps are merged when merge is set, FieldValues applied. */
    @SuppressWarnings("unchecked")
    static void apply(Map<String, Object> target, Map<String, Object> fields, boolean merge) {
        for (Map.Entry<String, Object> e : fields.entrySet()) {
            Object v = e.getValue();
            Object old = target.get(e.getKey());
            if (v instanceof FieldValue) {
                target.put(e.getKey(), ((FieldValue) v).applyTo(old));
            } else if (merge && v instanceof Map && old instanceof Map) {
                Map<String, Object> copy = new LinkedHashMap<>((Map<String, Object>) old);
                apply(copy, (Map<String, Object>) v, true);
                target.put(e.getKey(), copy);
            } else {
                target.put(e.getKey(), v);
            }
        }
    }

    /** Value of a dotted field path, or null when absent. */
    @SuppressWarnings("unchecked")
    static Object get(Map<String, Object> data, String path) {
        Object v = data;
        for (String part : path.split("\\.")) {
            if (!(v instanceof Map)) {
                return null;
            }
            v = ((Map<String, Object>) v).get(part);
        }
        return v;
    }

    static boolean has(Map<String, Object> data, String path) {
        int dot = path.lastIndexOf('.');
        Object parent = dot < 0 ? data : get(data, path.substring(0, dot));
        return parent instanceof Map && ((Map<?, ?>) parent).containsKey(path.substring(dot + 1));
    }

    /** Firestore's order of types: null, booleans, numbers, timestamps, strings, arrays, maps. */
    private static int rank(Object v) {
        if (v == null) return 0;
        if (v instanceof Boolean) return 1;
        if (v instanceof Number) return 2;
        if (v instanceof Timestamp) return 3;
        if (v instanceof String) return 4;
        if (v instanceof List) return 5;
        return 6;
    }

    static int compare(Object a, Object b) {
        int ra = rank(a);
        int rb = rank(b);
        if (ra != rb) {
            return Integer.compare(ra, rb);
        }
        switch (ra) {
            case 1:
                return Boolean.compare((Boolean) a, (Boolean) b);
            case 2:
                if (a instanceof Long && b instanceof Long) {
                    return Long.compare((Long) a, (Long) b);
                }
                // Firestore sorts NaN before all other numbers, but Double.compare puts NaN after
                // them.
                return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
            case 3:
                return ((Timestamp) a).compareTo((Timestamp) b);
            case 4:
                return ((String) a).compareTo((String) b);
            case 5: {
                List<?> la = (List<?>) a;
                List<?> lb = (List<?>) b;
                for (int i = 0; i < Math.min(la.size(), lb.size()); i++) {
                    int c = compare(la.get(i), lb.get(i));
                    if (c != 0) return c;
                }
                return Integer.compare(la.size(), lb.size());
            }
            case 6:
                // Firestore orders maps by their keys and values in turn; here they are ordered by
                // the text of their toString.
                return String.valueOf(a).compareTo(String.valueOf(b));
            default:
                return 0;
        }
    }
}

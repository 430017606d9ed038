package remote;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.nio.charset.StandardCharsets;

/**
 * The app's remote-config values. They are read once from the JSON file named by the system
 * property "remote.config" (a flat {"key": value} object); without it every key reads as empty.
 */
public final class LocaleSource {
    private static LocaleSource instance;
    private final JSONObject values;

    private LocaleSource(JSONObject values) {
        this.values = values;
    }

    public static synchronized LocaleSource getInstance() {
        if (instance == null) {
            JSONObject values = new JSONObject();
            String path = System.getProperty("remote.config");
            if (path != null) {
                try (FileInputStream in = new FileInputStream(new File(path))) {
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    byte[] buffer = new byte[4096];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                    values = new JSONObject(new String(out.toByteArray(), StandardCharsets.UTF_8));
                } catch (Exception ignored) {
                }
            }
            instance = new LocaleSource(values);
        }
        return instance;
    }

    public String getString(String key) {
        return values.optString(key, "");
    }

    /** Numbers, numeric strings and booleans (true = 1) read as long; anything else as 0. */
    public long getLong(String key) {
        Object value = values.opt(key);
        if (value instanceof Boolean) {
            return (Boolean) value ? 1L : 0L;
        }
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        try {
            return value == null ? 0L : Long.parseLong(value.toString().trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }
}

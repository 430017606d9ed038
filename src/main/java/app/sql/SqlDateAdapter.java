/*
 * Gson adapter that writes java.sql.Date values as text in the "MMM d, yyyy" pattern and reads
 * them back. Gson finds it through FACTORY, which makes a fresh adapter for each matching type.
 * Each adapter guards its own SimpleDateFormat with synchronized blocks, and JSON nulls pass
 * through in both directions.
 */
package app.sql;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.sql.Date;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.TimeZone;

import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

/**
 * Adapter to convert sql.Date objects to text.
 */
public final class SqlDateAdapter extends TypeAdapter {
    /**
     * Matches only when the raw type is exactly java.sql.Date, so subclasses are not matched;
     * returning null lets Gson try its other factories.
     */
    public static final TypeAdapterFactory FACTORY = new TypeAdapterFactory() {
        @Override
        public final TypeAdapter create(Gson gson, TypeToken type) {
            if (type.getRawType() == Date.class) {
                return new SqlDateAdapter();
            }
            return null;
        }
    };
    /**
     * The pattern is a month abbreviation, an unpadded day and a four-digit year. Month names
     * follow the default locale, so text written under one locale may fail to parse under another.
     */
    public final SimpleDateFormat format = new SimpleDateFormat("MMM d, yyyy");

    private SqlDateAdapter() {}

    @Override
    public final Object read(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        String json = in.nextString();
        // SimpleDateFormat is not thread-safe, so parsing and formatting lock on the adapter.
        synchronized (this) {
            TimeZone originalTimeZone = format.getTimeZone(); // The DateFormat is timezone-sensitive. Get its timezone.
            try {
                java.util.Date utilDate = format.parse(json);
                // Only the millisecond value is kept, wrapped in a java.sql.Date.
                return new Date(utilDate.getTime());
            } catch (ParseException e) {
                // Text that cannot be parsed becomes a JsonSyntaxException carrying the input and
                // the JSON path of the value just read.
                throw new JsonSyntaxException("Failed parsing '" + json + "' as SQL Date; at path " + in.getPreviousPath(), e);
            } finally {
                format.setTimeZone(originalTimeZone); // Reset the timezone before exiting the synchronized block.
            }
        }
    }

    @Override
    public final void write(JsonWriter out, Object value) throws IOException {
        Date date = (Date) value;
        if (date == null) {
            out.nullValue();
            return;
        }
        String dateFormatString;
        synchronized (this) {
            dateFormatString = format.format(date);
        }
        out.value(dateFormatString);
    }
}

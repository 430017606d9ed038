/*
 * Gson adapter that converts java.sql.Time to and from text in the 12-hour "hh:mm:ss a" pattern.
 * It uses the same factory, locking and null handling as the date adapter.
 */
package app.sql;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.sql.Time;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

public final class SqlTimeAdapter extends TypeAdapter {
  public static final TypeAdapterFactory FACTORY = new TypeAdapterFactory() {
    @Override public final TypeAdapter create(Gson gson, TypeToken type) {
      // Only an exact raw-type match gets an adapter; other types get null so Gson keeps
      // searching.
      if (type.getRawType() == Time.class) {
        return new SqlTimeAdapter();
      }
      return null;
    }
  };

  /**
   * A two-digit hour on a 12-hour clock plus an AM/PM marker from the default locale; for example,
   * "12:30:00 AM" parses to half past midnight.
   */
  public final SimpleDateFormat format = new SimpleDateFormat("hh:mm:ss a");

  private SqlTimeAdapter() {}

  @Override public final Object read(JsonReader in) throws IOException {
    if (in.peek() == JsonToken.NULL) {
      in.nextNull();
      return null;
    }
    String json = in.nextString();
    synchronized (this) {
      TimeZone originalTimeZone = format.getTimeZone();
      try {
        // The pattern has no date fields, so the parsed value falls on the epoch day in the
        // format's time zone, and the stored milliseconds depend on that zone.
        Date date = format.parse(json);
        return new Time(date.getTime());
      } catch (ParseException e) {
        throw new JsonSyntaxException("Failed parsing '" + json + "' as SQL Time; at path " + in.getPreviousPath(),
            e);
      } finally {
        format.setTimeZone(originalTimeZone);
      }
    }
  }

  @Override public final void write(JsonWriter out, Object value) throws IOException {
    Time time = (Time) value;
    if(time == null) {
      out.nullValue();
      return;
    }
    String timeFormatString;
    synchronized (this) {
      // Formatting uses only the time-of-day fields, so any date part of the value is dropped from
      // the text.
      timeFormatString = format.format(time);
    }
    out.value(timeFormatString);
  }
}

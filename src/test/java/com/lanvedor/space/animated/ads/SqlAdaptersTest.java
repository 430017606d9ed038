/*
 * Builds one Gson with both adapter factories and checks that Date and Time values survive toJson
 * then fromJson, that null maps to the JSON literal null both ways, and that unparsable strings
 * raise JsonSyntaxException with a message naming the SQL type.
 */
package com.lanvedor.space.animated.ads;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;

import com.lanvedor.space.animated.AppTest;

import org.junit.Test;

import java.sql.Date;
import java.sql.Time;

import app.sql.SqlDateAdapter;
import app.sql.SqlTimeAdapter;

import static org.junit.Assert.*;

/** app/sql: java.sql.Date and Time through Gson with the two adapter factories. */
public class SqlAdaptersTest extends AppTest {
    /**
     * The adapters are registered as factories, so Gson asks each for a TypeAdapter when it meets
     * a Date or Time.
     */
    private final Gson gson = new GsonBuilder()
            .registerTypeAdapterFactory(SqlDateAdapter.FACTORY)
            .registerTypeAdapterFactory(SqlTimeAdapter.FACTORY)
            .serializeNulls()
            .create();

    @Test
    public void dateAndTimeRoundTrip() {
        Date date = Date.valueOf("2021-03-04");
        Time time = Time.valueOf("21:05:09");
        assertEquals(date, gson.fromJson(gson.toJson(date), Date.class));
        assertEquals(time, gson.fromJson(gson.toJson(time), Time.class));
        // A null Date is written as the JSON literal null, and null reads back as a null Time.
        assertEquals("null", gson.toJson(null, Date.class));
        assertNull(gson.fromJson("null", Time.class));
    }

    @Test
    public void badTextNamesTheValue() {
        try {
            gson.fromJson("\"someday\"", Date.class);
            fail();
        } catch (JsonSyntaxException e) {
            // For Date the message must quote the bad text as 'someday'; for Time only the phrase
            // "as SQL Time" is checked.
            assertTrue(e.getMessage().contains("'someday' as SQL Date"));
        }
        try {
            gson.fromJson("\"25 o'clock\"", Time.class);
            fail();
        } catch (JsonSyntaxException e) {
            assertTrue(e.getMessage().contains("as SQL Time"));
        }
    }
}

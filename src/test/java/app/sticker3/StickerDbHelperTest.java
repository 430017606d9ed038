/*
 * Checks StickerDbHelper against a Robolectric database: three rows are inserted straight into the
 * sticker table, then read back through getUgcPacks and findStickerById.
 */
package app.sticker3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import org.robolectric.RuntimeEnvironment;

import com.lanvedor.space.animated.AppTest;

import org.junit.Test;

import java.util.ArrayList;

public class StickerDbHelperTest extends AppTest {

    /**
     * Each row keeps its id both in the id column and inside the JSON value, so id p1 gives value
     * {"identifier":"p1"}.
     */
    private static void row(SQLiteDatabase db, String type, String id) {
        ContentValues values = new ContentValues();
        values.put("type", type);
        values.put("value", "{\"identifier\":\"" + id + "\"}");
        values.put("id", id);
        db.insert("sticker", null, values);
    }

    @Test
    public void ugcPacksAreReadByTypeAndId() {
        StickerDbHelper helper = new StickerDbHelper(RuntimeEnvironment.getApplication(), "test.db", null, 1);
        SQLiteDatabase db = helper.getWritableDatabase();
        row(db, "type_ugc_pack", "p1");
        row(db, "type_ugc_pack", "p2");
        row(db, "type_other", "o1");

        // Only the two type_ugc_pack rows are expected, in insertion order p1 then p2, with time
        // 0L on the first.
        ArrayList packs = helper.getUgcPacks();
        assertEquals(2, packs.size());
        assertEquals("p1", ((StickerDataItem) packs.get(0)).itemId);
        assertEquals(0L, ((StickerDataItem) packs.get(0)).time);

        assertEquals("{\"identifier\":\"p2\"}", helper.findStickerById("p2").value);
        // o1 exists but under type_other, so the test expects findStickerById to match only ugc
        // pack rows, giving null as it does for an absent id.
        assertNull(helper.findStickerById("o1"));
        assertNull(helper.findStickerById("missing"));
    }
}

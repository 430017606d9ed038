package app.sticker3;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;

/**
 * Opens a local SQLite database with one "sticker" table of type, value, id and time columns, and
 * reads rows of type "type_ugc_pack" from it. Both query methods open a readable database, map
 * each cursor row into a StickerDataItem, and close the cursor in finally. Read errors never reach
 * the caller: a list query returns what it has gathered, and a single lookup returns null.
 */
public final class StickerDbHelper extends SQLiteOpenHelper {
    private static final String TABLE = "sticker";
    /**
     * id is NOT NULL UNIQUE, so inserting an id that already exists fails. time defaults to 0 when
     * a row sets no time.
     */
    private static final String CMD_CREATE_TABLE = "CREATE TABLE IF NOT EXISTS "
                                                + TABLE
                                                + " ("
                                                + "type" + " TEXT,"
                                                + "value" + " TEXT,"
                                                + "id" + " TEXT NOT NULL UNIQUE,"
                                                + "time" + " INTEGER NOT NULL DEFAULT 0"
                                                + ")";

    public StickerDbHelper(Context context, String dbName, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, dbName, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CMD_CREATE_TABLE);
    }

    /**
     * Reruns the IF NOT EXISTS create, so an existing table and its rows are kept as they are, and
     * a missing table is created.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        onCreate(db);
    }

    /**
     * Returns every ugc-pack row in cursor order. The list is empty when nothing matches, and it
     * can be partial if an error stops the loop midway.
     */
    public ArrayList getUgcPacks() {
        ArrayList results = new ArrayList();
        Cursor cursor = null;
        try {
            String sql = "SELECT type, value, id, time FROM " + TABLE + " WHERE type=?";
            cursor = getReadableDatabase().rawQuery(sql, new String[]{"type_ugc_pack"});
            // moveToFirst is false for an empty result, so the do-while body never runs on an
            // empty cursor.
            if (cursor.moveToFirst()) {
                do {
                    StickerDataItem dataItem = new StickerDataItem();
                    dataItem.key = cursor.getString(cursor.getColumnIndex("type"));
                    dataItem.value = cursor.getString(cursor.getColumnIndex("value"));
                    dataItem.itemId = cursor.getString(cursor.getColumnIndex("id"));
                    dataItem.time = cursor.getLong(cursor.getColumnIndex("time"));

                    results.add(dataItem);
                } while (cursor.moveToNext());
            }
        } catch (Exception ex) {
            Log.e("DB Error", ex.getLocalizedMessage());
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return results;
    }

    /**
     * Returns the ugc-pack row with this id, or null when none matches or the query throws.
     * Because id is unique, at most one row can match.
     */
    public StickerDataItem findStickerById(String id) {
        StickerDataItem dataItem = null;
        Cursor cursor = null;
        try {
            String sql = "SELECT type, value, id, time FROM " + TABLE + " WHERE type=? AND + id=?";
            cursor = getReadableDatabase().rawQuery(sql, new String[]{"type_ugc_pack", id});
            if (cursor != null && cursor.moveToFirst()) {
                dataItem = new StickerDataItem();
                dataItem.key = cursor.getString(cursor.getColumnIndex("type"));
                dataItem.value = cursor.getString(cursor.getColumnIndex("value"));
                dataItem.itemId = cursor.getString(cursor.getColumnIndex("id"));
                dataItem.time = cursor.getLong(cursor.getColumnIndex("time"));
            }
        } catch (Exception ex) {
            // errors are ignored; whatever was read so far is returned
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return dataItem;
    }
}

/*
 * Queries the app's sticker content provider through the shared ContentResolver with URIs built by
 * uri, covering the metadata, stickers and stickers_asset paths and the pack_json insert. The
 * first test needs a MainActivity start to seed the bundled packs, the second writes its own pack
 * file and metadata before reading them back, and the third checks how bad input is turned away.
 * read loads a whole served file, so file checks compare bytes or copy them into a temp file.
 */
package com.lanvedor.space.animated.provider;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;

import com.lanvedor.space.animated.AppTest;
import com.lanvedor.space.animated.main.MainActivity;
import com.lanvedor.space.animated.main.pack.Sticker;
import com.lanvedor.space.animated.main.pack.StickerPack;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import app.sticker.util2.StickerUtils;
import app.sticker3.StickerRepository;
import app.util2.ChannelJsonUtils;

import static org.junit.Assert.*;

/** The sticker ContentProvider, read the way WhatsApp reads it, and written the way the app announces packs. */
public class StickerProviderTest extends AppTest {
    /**
     * Every URI below is built on this authority, so the queries only reach the provider while it
     * matches the one the app declares.
     */
    private static final String AUTHORITY = "com.lanvedor.space.animated.stickercontentprovider";
    /** Column names of WhatsApp's sticker-provider contract (its sample StickerContentProvider). */
    private static final String[] PACK_COLUMNS = {"sticker_pack_identifier", "sticker_pack_name",
            "sticker_pack_publisher", "sticker_pack_icon", "android_play_store_link", "ios_app_download_link",
            "sticker_pack_publisher_email", "sticker_pack_publisher_website", "sticker_pack_privacy_policy_website",
            "sticker_pack_license_agreement_website", "image_data_version", "whatsapp_will_not_cache_stickers",
            "animated_sticker_pack"};
    /**
     * Columns of the stickers/<pack> cursor: the file name first, then the emoji.
     */
    private static final String[] STICKER_COLUMNS = {"sticker_file_name", "sticker_emoji"};

    private final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();

    private static Uri uri(String... path) {
        Uri.Builder builder = new Uri.Builder().scheme("content").authority(AUTHORITY);
        for (String segment : path) {
            builder.appendPath(segment);
        }
        return builder.build();
    }

    private byte[] read(Uri uri) throws Exception {
        // The refusal test expects a FileNotFoundException from this open for a missing file; the
        // stream is closed after readAllBytes.
        try (InputStream in = resolver.openInputStream(uri)) {
            return in.readAllBytes();
        }
    }

    /** After the first start seeds the two bundled packs, WhatsApp finds both, their stickers and valid sticker files. */
    @Test
    public void whatsAppReadsTheBundledPacks() throws Exception {
        // The idle after setup gives the first start time to write the bundled packs before the
        // provider is queried.
        Robolectric.buildActivity(MainActivity.class).setup();
        idle(500);
        ArrayList<String> ids = new ArrayList<>();
        try (Cursor packs = resolver.query(uri("metadata"), null, null, null, null)) {
            // Column order must match PACK_COLUMNS exactly, and column 0 is the identifier
            // collected here; sorting makes the comparison independent of row order.
            assertArrayEquals(PACK_COLUMNS, packs.getColumnNames());
            while (packs.moveToNext()) {
                ids.add(packs.getString(0));
            }
        }
        Collections.sort(ids);
        assertEquals(Arrays.asList("my_space_ani_stickers", "my_space_stickers"), ids);
        for (String id : ids) {
            try (Cursor pack = resolver.query(uri("metadata", id), null, null, null, null)) {
                assertEquals(1, pack.getCount());
                pack.moveToFirst();
                // The animated flag is 1 only for the id containing ani; column 3 is the icon file
                // name, which must be served non-empty through stickers_asset.
                assertEquals(id.contains("ani") ? 1 : 0, pack.getInt(pack.getColumnIndexOrThrow("animated_sticker_pack")));
                assertTrue(read(uri("stickers_asset", id, pack.getString(3))).length > 0);
            }
            try (Cursor stickers = resolver.query(uri("stickers", id), null, null, null, null)) {
                assertArrayEquals(STICKER_COLUMNS, stickers.getColumnNames());
                // Each bundled pack lists 3 stickers with a non-empty emoji column; the served
                // bytes go to a temp file because isValidStickerFile takes a File.
                assertEquals(3, stickers.getCount());
                while (stickers.moveToNext()) {
                    assertFalse(stickers.getString(1).isEmpty());
                    File served = File.createTempFile("sticker", ".webp");
                    Files.write(served.toPath(), read(uri("stickers_asset", id, stickers.getString(0))));
                    assertTrue(stickers.getString(0), StickerUtils.isValidStickerFile(served));
                }
            }
        }
    }

    /** A new pack is inserted as pack_json (as the pack maker does) and saved; ChannelJsonUtils' update tells WhatsApp's observers. */
    @Test
    public void announcedPackIsServed() throws Exception {
        // The sticker file is written first so the asset and download URIs have bytes to serve;
        // its emoji is null.
        StickerUtils.saveStreamToInternalFile("stk_wa_1.webp", new ByteArrayInputStream(new byte[]{1, 2, 3}));
        ArrayList<Sticker> stickers = new ArrayList<>();
        stickers.add(new Sticker("stk_wa_1.webp", null));
        StickerPack pack = new StickerPack("Mine", "stk_wa_1.webp", stickers, false);
        ContentValues values = new ContentValues();
        values.put("pack_json", pack.toJson().toString());
        // Insert at the root returns metadata/<identifier>, the same URI the observer below is
        // registered on.
        assertEquals(uri("metadata", pack.identifier), resolver.insert(uri(), values));
        StickerRepository.getInstance().savePack(pack);

        int[] changes = {0};
        // With notifyForDescendants false, only changes on exactly this pack's metadata URI are
        // counted, and one update must give exactly one call.
        resolver.registerContentObserver(uri("metadata", pack.identifier), false, new ContentObserver(null) {
            @Override
            public void onChange(boolean selfChange) {
                changes[0]++;
            }
        });
        ChannelJsonUtils.updateStickerPack(RuntimeEnvironment.getApplication(), pack);
        idle(100);
        assertEquals(1, changes[0]);
        try (Cursor row = resolver.query(uri("metadata", pack.identifier), null, null, null, null)) {
            assertTrue(row.moveToFirst());
            assertEquals("Mine", row.getString(1));
        }
        try (Cursor row = resolver.query(uri("stickers", pack.identifier), null, null, null, null)) {
            assertTrue(row.moveToFirst());
            assertEquals("stk_wa_1.webp", row.getString(0));
            // The null emoji comes back as an empty string in the stickers cursor.
            assertEquals("", row.getString(1));
        }
        assertArrayEquals(new byte[]{1, 2, 3}, read(ChannelJsonUtils.assetUri(pack.identifier, "stk_wa_1.webp")));
        assertArrayEquals(new byte[]{1, 2, 3}, read(ChannelJsonUtils.downloadUri("stk_wa_1.webp")));
    }

    /** What the provider refuses: bad pack JSON, a non-root insert, unknown paths and missing files. */
    @Test
    public void refusesWhatItCannotServe() throws Exception {
        ContentValues bad = new ContentValues();
        bad.put("pack_json", "{\"name\": \"no id\"}");
        // JSON without an id makes the root insert return null, an update at the root changes 0
        // rows, and an insert below the root is refused too.
        assertNull(resolver.insert(uri(), bad));
        assertEquals(0, resolver.update(uri(), bad, null, null));
        assertNull(resolver.insert(uri("metadata"), bad));
        try {
            // An unknown path segment throws IllegalArgumentException instead of returning a
            // cursor.
            resolver.query(uri("packs"), null, null, null, null);
            fail();
        } catch (IllegalArgumentException expected) {
        }
        try {
            read(ChannelJsonUtils.downloadUri("missing.webp"));
            fail();
        } catch (FileNotFoundException expected) {
        }
        // An unknown pack id is not an error: the stickers query returns an empty cursor.
        try (Cursor none = resolver.query(uri("stickers", "no_such_pack"), null, null, null, null)) {
            assertEquals(0, none.getCount());
        }
    }
}

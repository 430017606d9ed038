/*
 * Answers content queries from the sticker repository's current packs, reading them afresh on
 * every call, and opens sticker files from the app's files directory. query builds in-memory
 * cursors of pack metadata or of one pack's stickers. openAssetFile resolves a file by its last
 * path segment only. insert and update parse a pack from the values and send a change notification
 * on its metadata URI without storing anything. delete changes nothing.
 */
package com.lanvedor.space.animated.main.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;

import com.lanvedor.space.animated.main.pack.Sticker;
import com.lanvedor.space.animated.main.pack.StickerPack;

import org.json.JSONObject;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

import app.sticker3.StickerRepository;

/**
 * Serves the packs in the sticker table to WhatsApp with its sticker-provider contract
 * (metadata, metadata/&lt;id&gt;, stickers/&lt;id&gt;, stickers_asset/&lt;id&gt;/&lt;file&gt;), and
 * the app's own files by name (stickers_download/&lt;name&gt;). Files live in the app's files dir.
 * Insert or update of pack_json at the root announces a pack the app has saved.
 */
public class StickerContentProvider extends ContentProvider {
    /**
     * URIs built by metadataUri and matched below use this authority, and a caller's URI must
     * carry it to match.
     */
    public static final String AUTHORITY = "com.lanvedor.space.animated.stickercontentprovider";
    /**
     * Codes returned by MATCHER; ROOT is accepted only by insert and update.
     */
    private static final int METADATA = 1, METADATA_ONE = 2, STICKERS = 3, ASSET = 4, DOWNLOAD = 5, ROOT = 6;
    private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        // A null path matches the bare authority URI, which is the root that announce requires.
        MATCHER.addURI(AUTHORITY, null, ROOT);
        MATCHER.addURI(AUTHORITY, "metadata", METADATA);
        // Each * stands for exactly one path segment, so stickers_asset needs both a pack id and a
        // file name.
        MATCHER.addURI(AUTHORITY, "metadata/*", METADATA_ONE);
        MATCHER.addURI(AUTHORITY, "stickers/*", STICKERS);
        MATCHER.addURI(AUTHORITY, "stickers_asset/*/*", ASSET);
        MATCHER.addURI(AUTHORITY, "stickers_download/*", DOWNLOAD);
    }

    @Override
    public boolean onCreate() {
        // No setup is needed, because packs are read from the repository at each query.
        return true;
    }

    /**
     * Builds a new list on each call. A null entry is skipped, and an exception from the
     * repository ends the loop, keeping only the packs gathered so far, possibly none.
     */
    private List<StickerPack> packs() {
        List<StickerPack> packs = new ArrayList<>();
        try {
            for (StickerPack pack : StickerRepository.getInstance().getAllPacks()) {
                if (pack != null) {
                    packs.add(pack);
                }
            }
        } catch (Exception ignored) {
        }
        return packs;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        int match = MATCHER.match(uri);
        if (match == METADATA || match == METADATA_ONE) {
            // The column order here fixes the order of the values in each addRow below.
            MatrixCursor cursor = new MatrixCursor(new String[]{"sticker_pack_identifier", "sticker_pack_name",
                    "sticker_pack_publisher", "sticker_pack_icon", "android_play_store_link", "ios_app_download_link",
                    "sticker_pack_publisher_email", "sticker_pack_publisher_website",
                    "sticker_pack_privacy_policy_website", "sticker_pack_license_agreement_website",
                    "image_data_version", "whatsapp_will_not_cache_stickers", "animated_sticker_pack"});
            for (StickerPack pack : packs()) {
                // The metadata URI returns every pack, while metadata/<id> returns only the pack
                // whose identifier equals the last segment; an unknown id gives an empty cursor,
                // not an error.
                if (match == METADATA || pack.identifier.equals(uri.getLastPathSegment())) {
                    // The two store-link columns are always empty strings, and the booleans are
                    // sent as 1 or 0.
                    cursor.addRow(new Object[]{pack.identifier, pack.name, pack.publisher, pack.trayImageFile,
                            "", "", pack.publisherEmail, pack.publisherWebsite, pack.privacyPolicyWebsite,
                            pack.licenseAgreementWebsite, pack.imageDataVersion, pack.avoidCache ? 1 : 0,
                            pack.animatedStickerPack ? 1 : 0});
                }
            }
            // Ties the cursor to this URI, so a notifyChange on it reaches whoever holds the
            // cursor.
            cursor.setNotificationUri(getContext().getContentResolver(), uri);
            return cursor;
        }
        if (match == STICKERS) {
            MatrixCursor cursor = new MatrixCursor(new String[]{"sticker_file_name", "sticker_emoji"});
            for (StickerPack pack : packs()) {
                if (pack.identifier.equals(uri.getLastPathSegment())) {
                    for (Object item : pack.stickers) {
                        Sticker sticker = (Sticker) item;
                        // Emojis are joined with commas: ["a","b"] becomes "a,b", and a sticker
                        // with no emojis gives an empty string.
                        cursor.addRow(new Object[]{sticker.imageFileName, TextUtils.join(",", sticker.emojis)});
                    }
                }
            }
            cursor.setNotificationUri(getContext().getContentResolver(), uri);
            return cursor;
        }
        // The root URI and the file URIs have no table, so they land here along with unmatched
        // URIs.
        throw new IllegalArgumentException("Unknown URI: " + uri);
    }

    @Override
    public AssetFileDescriptor openAssetFile(Uri uri, String mode) throws FileNotFoundException {
        int match = MATCHER.match(uri);
        // Any other URI is reported as a missing file, not as an illegal argument.
        if (match != ASSET && match != DOWNLOAD) {
            throw new FileNotFoundException("Unknown URI: " + uri);
        }
        // Only a plain file name of the app's files dir is served.
        String name = new File(uri.getLastPathSegment()).getName();
        // The pack id segment of a stickers_asset URI is not used, so stickers_asset/abc/x.webp
        // and stickers_download/x.webp open the same file, x.webp in the files dir. A missing file
        // makes the open below throw FileNotFoundException.
        File file = new File(getContext().getFilesDir(), name);
        ParcelFileDescriptor fd = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
        // Offset 0 with UNKNOWN_LENGTH hands out the whole file.
        return new AssetFileDescriptor(fd, 0, AssetFileDescriptor.UNKNOWN_LENGTH);
    }

    @Override
    public String getType(Uri uri) {
        switch (MATCHER.match(uri)) {
            case METADATA:
                return "vnd.android.cursor.dir/vnd." + AUTHORITY + ".metadata";
            case METADATA_ONE:
                return "vnd.android.cursor.item/vnd." + AUTHORITY + ".metadata";
            case STICKERS:
                return "vnd.android.cursor.dir/vnd." + AUTHORITY + ".stickers";
            case ASSET:
            case DOWNLOAD:
                // Only the .png suffix is checked: x.png gives image/png, and any other name, such
                // as x.gif, gives image/webp.
                return uri.getLastPathSegment().endsWith(".png") ? "image/png" : "image/webp";
            default:
                // Unmatched URIs, including the root, have no type.
                return null;
        }
    }

    /** The pack in values must parse; its metadata URI is notified and returned. */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        StickerPack pack = announce(uri, values);
        // A null result means the URI was not the root, pack_json was missing, or it did not
        // parse.
        return pack == null ? null : metadataUri(pack.identifier);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // Without values, only the given URI is notified and no row counts as changed.
        if (values == null) {
            getContext().getContentResolver().notifyChange(uri, null);
            return 0;
        }
        // One row counts as changed when the pack in the values parses.
        return announce(uri, values) == null ? 0 : 1;
    }

    private StickerPack announce(Uri uri, ContentValues values) {
        // Only the root URI with a pack_json string is accepted; anything else does nothing.
        if (MATCHER.match(uri) != ROOT || values == null || values.getAsString("pack_json") == null) {
            return null;
        }
        StickerPack pack;
        try {
            // Invalid JSON, which throws, and JSON missing a required key, for which fromJson
            // returns null, both end with null.
            pack = StickerPack.fromJson(new JSONObject(values.getAsString("pack_json")));
        } catch (Exception e) {
            return null;
        }
        if (pack != null) {
            // Nothing is written here, so the pack must already be in the repository for queries
            // made after this notification to return it.
            getContext().getContentResolver().notifyChange(metadataUri(pack.identifier), null);
        }
        return pack;
    }

    private static Uri metadataUri(String id) {
        return new Uri.Builder().scheme("content").authority(AUTHORITY).appendPath("metadata").appendPath(id).build();
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // Nothing is deleted; every call reports zero rows.
        return 0;
    }
}

/*
 * Wraps the app's private sticker_prefs SharedPreferences with a typed writer and keeps the search
 * history there as a JSON string array. It also holds small helpers for the sticker type, opening
 * URLs and key normalisation.
 */
package app.sticker.util2;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import com.lanvedor.space.animated.main.MainApplication;
import com.lanvedor.space.animated.main.bean.StickerInfo;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's one preference file, plus the small helpers that read or write it.
 */
public final class PreferenceStore {
    /**
     * Created when the class is first used, so MainApplication.instance must already be set by
     * then.
     */
    public static final SharedPreferences preferences =
            MainApplication.instance.getSharedPreferences("sticker_prefs", Context.MODE_PRIVATE);

    public static void putValue(String key, Object value) {
        SharedPreferences.Editor editor = preferences.edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else {
            // Any other type, such as a Double, is stored as its toString text. A null value
            // removes the key.
            editor.putString(key, value == null ? null : value.toString());
        }
        // apply writes to disk in the background. A read right after this sees the new value in
        // memory, but a process crash may lose it.
        editor.apply();
    }

    /** Stickers of the animated feed (code 300) are GIF-like; the rest are static. */
    public static boolean isAnimatedSticker(StickerInfo info) {
        return info != null && info.code == StickerInfo.CODE_ANI_ACCESS;
    }

    public static void openUrl(String url, Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            // A URL that no installed app can handle throws an exception. It is swallowed, so
            // nothing opens.
            context.startActivity(intent);
        } catch (Exception ignored) {
        }
    }

    /** A string usable as a document id: trimmed, with the path separator replaced. */
    public static String normalizeKey(String s) {
        return s == null ? null : s.trim().replace('/', '_');
    }

    public static void saveHistory(List history) {
        putValue("search_history", new JSONArray(history).toString());
    }

    public static List<String> loadHistory() {
        List<String> list = new ArrayList<>();
        try {
            // A missing key reads as an empty array. Any parse error returns the entries read so
            // far, which may be none.
            JSONArray array = new JSONArray(preferences.getString("search_history", "[]"));
            for (int i = 0; i < array.length(); i++) {
                list.add(array.getString(i));
            }
        } catch (Exception ignored) {
        }
        return list;
    }
}

/*
 * Wraps the app's Firestore reads and writes, plus one preference cleanup. Each logging method
 * checks a remote numeric flag from LocaleSource ("s_log_open", "log_switch" or "log_open") and
 * writes only when that value is positive. Writes are not awaited: each call returns at once, and
 * its completion goes to a listener object built with a numeric argument. Firestore access always
 * goes through FirebaseFirestore.getInstance(), so no connection state is held here.
 */
package app.sticker3;

import android.content.SharedPreferences;
import android.text.TextUtils;

import app.net.HttpConnectionStack;
import app.sticker.util2.PreferenceStore;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FieldValue;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.SetOptions;
import com.lanvedor.space.animated.main.bean.ASPushToken;
import com.lanvedor.space.animated.main.bean.DownloadLog;
import com.lanvedor.space.animated.main.bean.LogInfo;
import com.lanvedor.space.animated.main.bean.StickerInfo;
import com.lanvedor.space.animated.main.bean.TitleInfo;

import g2.r;

import java.util.HashMap;
import remote.LocaleSource;

public abstract class FirestoreRepository {
    public static final HashMap cache = new HashMap();
    public static final HashMap requestCache = new HashMap();

    /**
     * Clears the saved last-key preference for one of four list types, "Hot", "Daily", "AniHot" or
     * "AniDaily"; any other value leaves preferences untouched. For example, "AniDaily" removes
     * "last_animated_daily_key". commit() writes synchronously, so the key is already gone when
     * the method returns.
     */
    public static void clearLastKey(String type) {
        if (type.equals("Hot")) {
            SharedPreferences.Editor editor = PreferenceStore.preferences.edit();
            editor.remove("last_hot_key");
            editor.commit();
        } else {
            String preKey;
            if (type.equals("Daily")) {
                preKey = "last_daily_key";
                SharedPreferences.Editor editor = PreferenceStore.preferences.edit();
                editor.remove(preKey);
                editor.commit();
            } else if (type.equals("AniHot")) {
                preKey = "last_animated_hot_key";
                SharedPreferences.Editor editor = PreferenceStore.preferences.edit();
                editor.remove(preKey);
                editor.commit();
            } else if (type.equals("AniDaily")) {
                preKey = "last_animated_daily_key";
                SharedPreferences.Editor editor = PreferenceStore.preferences.edit();
                editor.remove(preKey);
                editor.commit();
            }
        }
    }

    /**
     * Logs a search only when "s_log_open" is positive and the query is non-empty. The document id
     * is the normalized key, so queries that normalize to the same key share one document. The
     * document is read first, and r gets db, the key and the raw query to act on the result.
     */
    public static void logSearch(String query) {
        if (LocaleSource.getInstance().getLong("s_log_open") > 0L) {
            if (!TextUtils.isEmpty(query)) {
                String key = PreferenceStore.normalizeKey(query);
                // Normalizing can turn a non-empty query into an empty key, so the key is checked
                // again before it is used as a document id.
                if (!TextUtils.isEmpty(key)) {
                    FirebaseFirestore db = FirebaseFirestore.getInstance();
                    DocumentReference document = db.collection("search_log").document(key);

                    document.get().addOnCompleteListener(new r(db, key, query, 23));
                }
            }
        }
    }

    /**
     * Returns the first selected tag when sub-tags exist and at least one tag is selected,
     * otherwise the title. For example, selected tags ["cat", "dog"] give "cat".
     */
    public static String getDisplayTitle(TitleInfo category) {
        if (category.getSubTags() != null && category.getSelectedTags() != null && category.getSelectedTags().size() > 0) {
            return category.getSelectedTags().get(0);
        } else {
            return category.getTitle();
        }
    }

    /**
     * Only builds the query; the caller must run it with get() or a listener.
     */
    public static Query queryStickerByCode(int code) {
        FirebaseFirestore db = FirebaseFirestore.getInstance();
        return db.collection("stickeres").whereEqualTo("code", code);
    }

    public static void incrementDownloadCount(String stickerId) {
        if (TextUtils.isEmpty(stickerId)) return;
        FirebaseFirestore db = FirebaseFirestore.getInstance();
        DocumentReference document = db.collection("stickeres").document(stickerId);
        // FieldValue.increment is applied atomically on the server, so concurrent downloads each
        // add 1 without overwriting one another.
        document.update("dCount", FieldValue.increment(1L));
    }

    public static void logClientEvent(LogInfo logInfo) {
        if (LocaleSource.getInstance().getLong("log_switch") > 0L) {
            FirebaseFirestore db = FirebaseFirestore.getInstance();
            // add() creates a document with a new generated id, so every logged event becomes a
            // separate document.
            db.collection("client_log").add(logInfo).addOnCompleteListener((OnCompleteListener) new HttpConnectionStack(19));
        }
    }

    public static void logDownload(StickerInfo item) {
        if (LocaleSource.getInstance().getLong("log_open") > 0L) {
            // The flag is checked first, so a null item returns quietly whether or not logging is
            // on.
            if (item == null) return;
            DownloadLog data = DownloadLog.buildLog(item);
            FirebaseFirestore db = FirebaseFirestore.getInstance();
            db.collection("download_log").add(data).addOnCompleteListener((OnCompleteListener) new HttpConnectionStack(19));
        }
    }

    public static void uploadPushToken(ASPushToken data) {
        FirebaseFirestore db = FirebaseFirestore.getInstance();
        // The token is the document id, so uploading the same token again updates one document,
        // and merge() keeps stored fields that data does not set.
        DocumentReference document = db.collection("push_token").document(data.token);
        document.set(data, SetOptions.merge()).addOnCompleteListener((OnCompleteListener) new app.callback2.ActionHandler(data, 29));
    }
}

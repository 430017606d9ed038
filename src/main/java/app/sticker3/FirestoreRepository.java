package app.sticker3;

import android.content.SharedPreferences;
import android.text.TextUtils;

import app.sticker.util2.PreferenceStore;

import c4.l_2;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.firestore.FirebaseFirestore;
import com.lanvedor.space.animated.main.bean.ASPushToken;
import com.lanvedor.space.animated.main.bean.DownloadLog;
import com.lanvedor.space.animated.main.bean.LogInfo;
import com.lanvedor.space.animated.main.bean.StickerInfo;
import com.lanvedor.space.animated.main.bean.TitleInfo;

import g2.r;

import java.util.HashMap;

import t3.c0_2;
import t3.y;

import v3.m_2;
import v3.t_2;
import v3.u_2;

public abstract class FirestoreRepository {
    public static final HashMap cache = new HashMap();
    public static final HashMap requestCache = new HashMap();

    /**
     * Removes the saved last-key preference for Hot, Daily, AniHot or AniDaily; any other type
     * changes nothing. type must be non-null. commit() writes synchronously on the calling thread.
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
     * Does nothing unless the s_log_open value is positive and the query normalizes to a non-empty
     * key; that normalized key names the search_log document.
     */
    public static void logSearch(String query) {
        if (com.mbridge.msdk.video.signal.communication.b.d("s_log_open") > 0L) {
            if (!TextUtils.isEmpty(query)) {
                String key = PreferenceStore.normalizeKey(query);
                if (!TextUtils.isEmpty(key)) {
                    FirebaseFirestore db = FirebaseFirestore.getInstance();
                    t3.g_2 document = db.collection("search_log").k(key);

                    // the listener registration is handed to the observer through registrationSource
                    TaskCompletionSource tcs = new TaskCompletionSource();
                    TaskCompletionSource registrationSource = new TaskCompletionSource();

                    i3.a_2 snapsOptions = new i3.a_2();
                    snapsOptions.a = true;
                    snapsOptions.b = true;
                    snapsOptions.c = true;

                    androidx.arch.core.executor.a_2 userExecutor = l_2.b;
                    t3.d observer = new t3.d(tcs, registrationSource, 0);
                    t3.e listener = new t3.e(document, observer, 0);
                    v3.b asyncListener = new v3.b(userExecutor, listener);
                    t_2 queryOrPipeline = t_2.a(document.a.a);

                    r client = document.b_4.i;
                    t3.f registration;
                    // Registration runs under the client's lock so it cannot interleave with other
                    // calls on the same client.
                    synchronized (client) {
                        client.u();
                        m_2 manager = (m_2) client.b_4;
                        u_2 queryListener = manager.b(queryOrPipeline, snapsOptions, asyncListener);
                        registration = new t3.f(asyncListener, manager, queryListener, 0);
                    }
                    // Completed outside the lock, and only once the listener is registered.
                    registrationSource.setResult(registration);

                    // The completion handler gets both the normalized key and the raw query text.
                    tcs.getTask().addOnCompleteListener(new r(db, key, query, 23));
                }
            }
        }
    }

    public static String getDisplayTitle(TitleInfo category) {
        if (category.getSubTags() != null && category.getSelectedTags() != null && category.getSelectedTags().size() > 0) {
            return (String)category.getSelectedTags().get(0);
        } else {
            return category.getTitle();
        }
    }

    public static y queryStickerByCode(int code) {
        FirebaseFirestore db = FirebaseFirestore.getInstance();
        y query = db.collection("stickeres").i(code, "code");
        return query;
    }

    /**
     * Null or empty ids are ignored; otherwise the dCount field of that sticker document is
     * updated using a value built from 1.
     */
    public static void incrementDownloadCount(String stickerId) {
        if (TextUtils.isEmpty(stickerId)) return;
        FirebaseFirestore db = FirebaseFirestore.getInstance();
        t3.g_2 document = db.collection("stickeres").k(stickerId);
        document.b("dCount", new t3.m_2(1L));
    }

    /**
     * Writes logInfo to client_log only while log_switch is positive.
     */
    public static void logClientEvent(LogInfo logInfo) {
        if (com.mbridge.msdk.video.signal.communication.b.d("log_switch") > 0L) {
            FirebaseFirestore db = FirebaseFirestore.getInstance();
            db.collection("client_log").j(logInfo).addOnCompleteListener(new f4.f(19));
        }
    }

    /**
     * The log_open check comes first; a null item is then skipped without writing.
     */
    public static void logDownload(StickerInfo item) {
        if (com.mbridge.msdk.video.signal.communication.b.d("log_open") > 0L) {
            if (item == null) return;
            DownloadLog data = DownloadLog.buildLog(item);
            FirebaseFirestore db = FirebaseFirestore.getInstance();
            db.collection("download_log").j(data).addOnCompleteListener(new ga.c_2(19));
        }
    }

    /**
     * data.token is the document id, so repeated uploads of one token target the same document.
     */
    public static void uploadPushToken(ASPushToken data) {
        FirebaseFirestore db = FirebaseFirestore.getInstance();
        t3.g_2 document = db.collection("push_token").k(data.token);
        document.a(data, c0_2.c).addOnCompleteListener(new app.callback2.ActionHandler(data, 29));
    }
}

/*
 * Checks what reaches Firestore, read back through the Firebase singletons, after the app code
 * runs: the push token document, how often it is resent, the two log collections, and the
 * messaging service's manifest entry. token() and tokenDocument() derive the document path from
 * the current FCM token, so each token check reads push_token/<current token>. Between calls,
 * remoteConfig changes the values the code reads. The "last_update" preference is rewound to move
 * the two-day throttle window.
 */
package com.lanvedor.space.animated.ads;

import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.messaging.FirebaseMessaging;
import com.lanvedor.space.animated.AppTest;
import com.lanvedor.space.animated.main.basic.MyFirebaseMessagingService;
import com.lanvedor.space.animated.main.bean.LogInfo;
import com.lanvedor.space.animated.main.bean.StickerInfo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import com.google.firebase.Timestamp;
import java.util.List;

import app.net.HttpConnectionStack;
import app.sticker3.FirestoreRepository;
import app.sticker.util2.PreferenceStore;
import app.sticker.util2.StickerUtils;

import static org.junit.Assert.*;

/** What the app sends to Firestore besides content: the FCM token (at most every two days) and the client and download logs. */
public class UploadsTest extends AppTest {
    /**
     * getResult() is read without waiting, so the token task must already be complete; the tests
     * call it only after idle().
     */
    private static String token() {
        return FirebaseMessaging.getInstance().getToken().getResult();
    }

    /**
     * The document id is the token itself, so this reads the same document the app start wrote,
     * again synchronously through getResult().
     */
    private static DocumentSnapshot tokenDocument() {
        return FirebaseFirestore.getInstance().collection("push_token").document(token()).get().getResult();
    }

    /** The app start uploads its token as document push_token/<token> and stamps the time. */
    @Test
    public void startUploadsThePushToken() {
        // idle(500) gives the start's asynchronous upload time to land before the document is
        // read.
        idle(500);
        DocumentSnapshot doc = tokenDocument();
        assertTrue(doc.exists());
        assertEquals(token(), doc.get("token"));
        assertEquals(StickerUtils.getUserId(), doc.get("uid"));
        assertTrue(doc.get("updateTime") instanceof Timestamp);
        // last_update is a millisecond stamp; the one-minute bound only checks that it was written
        // during this run, not its exact value.
        assertTrue(System.currentTimeMillis() - PreferenceStore.preferences.getLong("last_update", 0) < 60_000);
    }

    /** Within two days of the last upload nothing is sent; later the country comes from "country", else "language". */
    @Test
    public void tokenIsSentAgainOnlyAfterTwoDays() throws Exception {
        idle(500);
        remoteConfig("{\"country\": 7, \"language\": 3, \"lpoia\": 2}");
        // This delivery falls within two days of the upload at start, so country stays at the 0
        // written then, although remote config now says 7.
        deliverToken();
        assertEquals(0L, ((Number) tokenDocument().get("country")).longValue());

        // Rewinding by three days (3 * 24 * 3600 * 1000 = 259,200,000 ms) moves the last upload
        // outside the window, so the next delivery writes again: country 7 from "country", and sta
        // 2 from "lpoia".
        PreferenceStore.putValue("last_update", System.currentTimeMillis() - 3L * 24 * 3600 * 1000);
        deliverToken();
        assertEquals(7L, ((Number) tokenDocument().get("country")).longValue());
        assertEquals(2L, ((Number) tokenDocument().get("sta")).longValue());

        // Without "country" the value falls back to "language" (3); a last_update of 0 is the
        // epoch, far outside the window.
        remoteConfig("{\"language\": 3}");
        PreferenceStore.putValue("last_update", 0L);
        deliverToken();
        assertEquals(3L, ((Number) tokenDocument().get("country")).longValue());
    }

    /** The token task completes into the listener MainApplication gives it. */
    @SuppressWarnings("unchecked")
    private static void deliverToken() {
        // A listener added to an already completed Task is still called, so this replays the token
        // delivery; idle(100) lets the upload it starts finish.
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener((OnCompleteListener) new HttpConnectionStack(16));
        idle(100);
    }

    /** client_log and download_log are written only while their remote switches are on. */
    @Test
    public void logsAreWrittenOnlyWhenSwitchedOn() throws Exception {
        LogInfo log = new LogInfo();
        log.setTag("ADD_FAILED_TAG");
        log.setLog("bad sticker");
        StickerInfo sticker = new StickerInfo();
        sticker.id = "s1";
        sticker.dCount = 4;
        FirestoreRepository.logClientEvent(log);
        FirestoreRepository.logDownload(sticker);
        // With the default remote config both calls write nothing, so both collections are empty.
        assertEquals(0, FirebaseFirestore.getInstance().collection("client_log").get().getResult().size());
        assertEquals(0, FirebaseFirestore.getInstance().collection("download_log").get().getResult().size());

        // Both switches on turn the writes on; s_u_key and language are copied into the download
        // record as "s" and "language".
        remoteConfig("{\"log_switch\": 1, \"log_open\": 1, \"s_u_key\": \"k\", \"language\": 3}");
        FirestoreRepository.logClientEvent(log);
        FirestoreRepository.logDownload(sticker);
        // get(0) is this call's record, since the first pair of calls wrote nothing.
        DocumentSnapshot client = FirebaseFirestore.getInstance().collection("client_log").get().getResult().getDocuments().get(0);
        assertEquals("bad sticker", client.get("log"));
        DocumentSnapshot download = FirebaseFirestore.getInstance().collection("download_log").get().getResult().getDocuments().get(0);
        assertEquals("s1", download.get("id"));
        assertEquals(StickerUtils.getUserId(), download.get("uId"));
        assertEquals("k", download.get("s"));
        assertEquals(3L, ((Number) download.get("language")).longValue());
    }

    /** FCM delivers messages to the service the manifest declares for MESSAGING_EVENT. */
    @Test
    public void messagingServiceIsDeclared() {
        // setPackage limits resolution to this app, so messaging services of other packages are
        // not counted.
        Intent event = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> services = RuntimeEnvironment.getApplication().getPackageManager().queryIntentServices(event, 0);
        assertEquals(1, services.size());
        assertEquals(MyFirebaseMessagingService.class.getName(), services.get(0).serviceInfo.name);
        // Building and creating the service checks that its onCreate runs without throwing.
        assertNotNull(Robolectric.buildService(MyFirebaseMessagingService.class).create().get());
    }
}

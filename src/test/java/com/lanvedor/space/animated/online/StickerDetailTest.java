/*
 * Runs the sticker detail screen against a local HTTP server or a file on the device, and checks
 * what each button leads to. addServed serves a bundled asset, opens the detail on its URL, taps
 * the add button and waits for saveDirectory. The add then sends an enable request with request
 * code 200 when the package from installWhatsApp is present, and saves to the gallery when it is
 * not. packFiles reads a pack's file names back through the app's sticker content provider, and
 * enableRequest picks the enable request out of the started-for-result queue. The server field is
 * shared by a test and the After hook that stops it.
 */
package com.lanvedor.space.animated.online;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.lanvedor.space.animated.AppTest;
import com.lanvedor.space.animated.R;
import com.lanvedor.space.animated.main.MainApplication;
import com.lanvedor.space.animated.main.module.home.RatingStarActivityActivity;
import com.lanvedor.space.animated.main.module.sticker.ReportActivity;
import com.lanvedor.space.animated.main.module.sticker.StickerDetailActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import app.sticker3.StickerRepository;
import app.storage.PackListener;
import app.storage.StickerPaths;

import static com.lanvedor.space.animated.online.Online.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The sticker detail screen: add to WhatsApp, save, share, report, rating prompt. */
public class StickerDetailTest extends AppTest {
    /**
     * Set only by tests that serve a file and left null by the others, which is why stopServer
     * checks it.
     */
    private HttpServer server;

    @After
    public void stopServer() {
        // stop(0) does not wait for open exchanges to finish before shutting the server down.
        if (server != null) server.stop(0);
    }

    /**
     * Registers an enabled package named com.lanvedor with Robolectric's package manager shadow;
     * tests that skip this call take the path where that package is absent.
     */
    static void installWhatsApp() {
        PackageInfo info = new PackageInfo();
        info.packageName = "com.lanvedor";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = info.packageName;
        info.applicationInfo.enabled = true;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    static List<String> packFiles(String pack) {
        List<String> files = new ArrayList<>();
        // Queries stickers/<pack> on the app's provider and keeps column 0 of each row, the
        // sticker file name; try-with-resources closes the cursor.
        try (Cursor c = RuntimeEnvironment.getApplication().getContentResolver().query(
                Uri.parse("content://com.lanvedor.space.animated.stickercontentprovider/stickers/" + pack), null, null, null, null)) {
            while (c.moveToNext()) files.add(c.getString(0));
        }
        return files;
    }

    private StickerDetailActivity addServed(String asset) throws Exception {
        server = serve(asset(asset));
        StickerDetailActivity detail = openDetail(StickerDetailActivity.class, url(server, "/s.webp"));
        detail.findViewById(R.id.tv_detail_add_whatsapp).performClick();
        // The add finishes asynchronously, so the helper blocks until saveDirectory has been set
        // before tests idle or assert.
        waitFor(() -> detail.saveDirectory != null);
        return detail;
    }

    @Test
    public void addToWhatsAppPutsTheDownloadInThePackAndAsksWhatsAppToEnableIt() throws Exception {
        installWhatsApp();
        StickerDetailActivity detail = addServed("defaultpack/default_sticker_0.webp");
        // No enable request exists right after the download; it only appears after the 5000 ms
        // idle, so the request is sent with a delay.
        assertNull(enableRequest(detail));
        idle(5000);
        ShadowActivity.IntentForResult enable = enableRequest(detail);
        assertEquals(200, enable.requestCode);
        assertEquals("com.lanvedor.intent.action.ENABLE_STICKER_PACK", enable.intent.getAction());
        assertEquals("com.lanvedor.space.animated.stickercontentprovider", enable.intent.getStringExtra("sticker_pack_authority"));
        assertEquals("My Stickers", enable.intent.getStringExtra("sticker_pack_name"));
        // The pack id travels in the enable intent, and the served sticker must be listed in that
        // pack as stk_wa_a.webp; afterwards the document's dCount reads 6 and download_log stays
        // empty.
        assertTrue(packFiles(enable.intent.getStringExtra("sticker_pack_id")).contains("stk_wa_a.webp"));
        assertEquals(6L, doc("stickeres/a").get("dCount"));
        assertEquals(0, count("download_log"));
        assertEquals(View.VISIBLE, detail.newGuideContainer.getVisibility());
        assertEquals(detail.getString(R.string.sticker_add_success), detail.downloadDetailText.getText().toString());
    }

    @Test
    public void aWhatsAppStickerOnTheDeviceIsCopiedIntoTheAnimatedPack() throws Exception {
        installWhatsApp();
        File local = new File(StickerPaths.stickerDir, "a");
        local.getParentFile().mkdirs();
        Files.write(local.toPath(), asset("defaultanipack/default_ani_sticker_0.webp"));
        StickerDetailActivity detail = openDetail(StickerDetailActivity.class, "file://" + local.getPath());
        detail.findViewById(R.id.tv_detail_add_whatsapp).performClick();
        idle(5000);
        Intent enable = enableRequest(detail).intent;
        assertEquals("my_space_ani_stickers", enable.getStringExtra("sticker_pack_id"));
        List<String> files = packFiles("my_space_ani_stickers");
        // Bundled pack files start with default, so exactly one other file means the local sticker
        // was added once.
        assertEquals(files.toString(), 1, files.stream().filter(f -> !f.startsWith("default")).count());
    }

    @Test
    public void withoutWhatsAppTheStickerIsSavedToTheGallery() throws Exception {
        StickerDetailActivity detail = addServed("defaultpack/default_sticker_0.webp");
        assertEquals(View.VISIBLE, detail.findViewById(R.id.donwload_tv).getVisibility());
        idle(5000);
        // Without installWhatsApp no enable request is sent even after the idle, and the save
        // button is shown instead.
        assertNull(enableRequest(detail));
        assertEquals(detail.getString(R.string.sticker_downloaded), detail.downloadDetailText.getText().toString());
        // R.string.saved is a format string, so only its fixed text before the first % placeholder
        // is compared with the toast.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith(detail.getString(R.string.saved).split("%")[0]));
    }

    @Test
    public void aStickerWhatsAppRejectsLeavesThePackAndIsLogged() throws Exception {
        // The remote config sets log_switch to 1 before the add, and the test then expects the
        // error text in client_log.
        remoteConfig("{\"log_switch\": 1}");
        installWhatsApp();
        StickerDetailActivity detail = addServed("defaultpack/default_sticker_0.webp");
        idle(5000);
        Intent enable = enableRequest(detail).intent;
        String error = "sticker invalid:stk_wa_a.webp";
        // The enable result is faked as RESULT_CANCELED with a validation_error extra naming the
        // pack file; the app must then show a dialog, drop the file from the pack, delete it from
        // internal storage and the download_sticker cache, and log the error text.
        shadowOf(detail).receiveResult(enable, Activity.RESULT_CANCELED, new Intent().putExtra("validation_error", error));
        idle(100);
        assertNotNull(ShadowDialog.getLatestDialog());
        assertFalse(packFiles("my_space_stickers").contains("stk_wa_a.webp"));
        assertFalse(new File(detail.getFilesDir(), "stk_wa_a.webp").exists());
        assertFalse(StickerRepository.getInstance().getCacheInfo("download_sticker").contains("stk_wa_a.webp"));
        assertEquals(error, doc("client_log/" + firstId("client_log")).get("log"));
    }

    @Test
    public void aCanceledAddWithoutDetailsOffersAWhatsAppUpdate() throws Exception {
        installWhatsApp();
        StickerDetailActivity detail = addServed("defaultpack/default_sticker_0.webp");
        idle(5000);
        Intent enable = enableRequest(detail).intent;
        // A cancel with no data intent at all, rather than one carrying validation_error, leads to
        // the update prompt.
        shadowOf(detail).receiveResult(enable, Activity.RESULT_CANCELED, null);
        idle(100);
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals(detail.getString(R.string.add_pack_fail_prompt_update_whatsapp), message.getText().toString());
    }

    @Test
    public void shareSavesTheStickerToTheGalleryAndSendsIt() throws Exception {
        // Storage permission is granted up front so the gallery save is not held up by a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PackListener.storagePermission());
        server = serve(asset("defaultpack/default_sticker_0.webp"));
        StickerDetailActivity detail = openDetail(StickerDetailActivity.class, url(server, "/s.webp"));
        detail.findViewById(R.id.donwload_tv).performClick();
        // Share sends the downloadedUri stored by the download button, so the test waits for it
        // first; the chooser wraps an ACTION_SEND whose EXTRA_STREAM is that same URI.
        waitFor(() -> detail.downloadedUri != null);
        assertEquals(View.VISIBLE, detail.messengerGuide.getVisibility());
        detail.findViewById(R.id.make_pack).performClick();
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(detail.downloadedUri, send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void moreOpensTheReportForThisSticker() throws Exception {
        // An empty URL is enough here because only the report bundle is checked: type 1 for this
        // screen, with repId a.
        StickerDetailActivity detail = openDetail(StickerDetailActivity.class, "");
        detail.findViewById(R.id.more_btn).performClick();
        Intent report = started(ReportActivity.class);
        assertEquals(1, report.getBundleExtra("report").getInt("type"));
        assertEquals("a", report.getBundleExtra("report").getString("repId"));
    }

    @Test
    public void leavingTheDetailOnTheFourthLaunchAsksOnceForARating() throws Exception {
        remoteConfig("{\"should_open_rate_guide\": 1}");
        // Runs two full lifecycles with launchCount forced to 4 each time; the rating activity
        // starts only after the first, so the prompt is shown once and not on every exit.
        for (int time = 0; time < 2; time++) {
            ActivityController<StickerDetailActivity> controller = Robolectric.buildActivity(StickerDetailActivity.class).setup();
            MainApplication.launchCount = 4;
            controller.pause().stop().destroy();
            assertEquals(time == 0, started(RatingStarActivityActivity.class) != null);
        }
    }

    /** The next activity started for result 200 (the enable request), passing over other starts. */
    static ShadowActivity.IntentForResult enableRequest(Activity activity) {
        ShadowActivity.IntentForResult next;
        // Each call consumes the entries it passes over, so earlier non-200 starts are gone
        // afterwards, and null comes back once the queue is empty.
        do {
            next = shadowOf(activity).getNextStartedActivityForResult();
        } while (next != null && next.requestCode != 200);
        return next;
    }

    private static String firstId(String collection) {
        // A one-slot array lets the success listener hand the id out of the lambda; waitFor blocks
        // until the listener has run, and get(0) expects at least one document in the collection.
        String[] id = new String[1];
        com.google.firebase.firestore.FirebaseFirestore.getInstance().collection(collection).get()
                .addOnSuccessListener(s -> id[0] = s.getDocuments().get(0).getId());
        waitFor(() -> id[0] != null);
        return id[0];
    }
}

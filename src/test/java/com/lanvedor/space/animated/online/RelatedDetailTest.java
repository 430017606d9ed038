/*
 * Tests StickerRelDetailActivity, opened through Online.openDetail with "rel_detail" switched on.
 * Its related stickers are seeded under recommend/a/relation. The related list is checked as a
 * header place, then stickers by descending rate with blacklisted ids dropped, then a store place.
 * The header's add and download buttons are fed by a local server serving a bundled webp.
 * stopServer stops that server after each test that made one.
 */
package com.lanvedor.space.animated.online;

import android.content.Intent;
import android.net.Uri;
import android.view.View;


import com.lanvedor.space.animated.AppTest;
import com.lanvedor.space.animated.R;
import com.lanvedor.space.animated.main.basic.BaseActivity;
import com.lanvedor.space.animated.main.bean.GooglePlayPlace;
import com.lanvedor.space.animated.main.bean.RecyclerPlace;
import com.lanvedor.space.animated.main.bean.StickerInfo;
import com.lanvedor.space.animated.main.module.sticker.StickerRelDetailActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import app.sticker3.StickerRepository;

import static com.lanvedor.space.animated.online.Online.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The detail screen with related stickers ("recommend/<id>/relation"). */
public class RelatedDetailTest extends AppTest {
    private HttpServer server;

    @After
    public void stopServer() {
        // Null for tests that serve nothing.
        if (server != null) server.stop(0);
    }

    private static void related(String id, double rate) {
        // Each related document is a static sticker; its rate decides its place in the list.
        Map<String, Object> doc = sticker(id, 200, 1, 1);
        doc.put("rate", rate);
        put("recommend/a/relation", id, doc);
    }

    /** Opens the screen as a list tap does when the remote switch picks it. */
    private StickerRelDetailActivity open(String original) {
        StickerRelDetailActivity detail = openDetail(StickerRelDetailActivity.class, original);
        idle(500);
        return detail;
    }

    @Test
    public void showsTheStickerThenItsRelatedStickersByRate() throws Exception {
        remoteConfig("{\"rel_detail\": 1, \"gp_url\": \"market://details?id=more\"}");
        related("r1", 0.5);
        related("r2", 0.9);
        related("blocked", 1.0);
        // Blacklisting "blocked" in the repository cache keeps it out even though its rate of 1.0
        // is the highest.
        StickerRepository.getInstance().addToCache("black_list_sticker", "blocked");
        // An empty original: this test fetches no sticker file.
        StickerRelDetailActivity detail = open("");
        List<Object> kinds = new ArrayList<>();
        for (Object item : detail.relatedAdapter.items) {
            kinds.add(item instanceof StickerInfo ? ((StickerInfo) item).id : item.getClass());
        }
        // Trace: rates 0.9 and 0.5 put r2 before r1, "blocked" is dropped, a RecyclerPlace leads
        // and a GooglePlayPlace closes.
        assertEquals(Arrays.asList(RecyclerPlace.class, "r2", "r1", GooglePlayPlace.class), kinds);

        // Row 1 is r2; tapping it opens another related-detail screen for r2.
        row(detail.relatedRecyclerView, 1).findViewById(R.id.item_relative_sticker).performClick();
        Intent next = started(StickerRelDetailActivity.class);
        assertEquals("r2", BaseActivity.readIntentExtra(next, "sticker", StickerInfo.class).id);

        // Row 3 is the store place, which opens the gp_url link.
        row(detail.relatedRecyclerView, 3).performClick();
        Intent store = opened();
        assertEquals(Uri.parse("market://details?id=more"), store.getData());
    }

    @Test
    public void addToWhatsAppFromTheHeaderEnablesThePackAndLogsTheDownload() throws Exception {
        remoteConfig("{\"rel_detail\": 1, \"log_open\": 1}");
        StickerDetailTest.installWhatsApp();
        server = serve(asset("defaultpack/default_sticker_0.webp"));
        // The sticker's original is the server's /s.webp, which the add button downloads.
        StickerRelDetailActivity detail = open(url(server, "/s.webp"));
        row(detail.relatedRecyclerView, 0).findViewById(R.id.tv_detail_add_whatsapp).performClick();
        // A non-null storagePath marks the download as done; the idle lets the pack files and
        // enable request follow.
        waitFor(() -> detail.storagePath != null);
        idle(5000);
        ShadowActivity.IntentForResult enable = StickerDetailTest.enableRequest(detail);
        assertEquals(200, enable.requestCode);
        assertEquals("com.lanvedor.intent.action.ENABLE_STICKER_PACK", enable.intent.getAction());
        assertEquals("my_space_stickers", enable.intent.getStringExtra("sticker_pack_id"));
        assertTrue(StickerDetailTest.packFiles("my_space_stickers").contains("stk_wa_a.webp"));
        // openDetail seeded a count of 5; this add raises it to 6, and with log_open on it also
        // writes one download_log entry.
        assertEquals(6L, doc("stickeres/a").get("dCount"));
        assertEquals(1, count("download_log"));

        // the guide shown after the first add opens WhatsApp (here: says it isn't installed)
        assertEquals(View.VISIBLE, detail.findViewById(R.id.new_guide_container).getVisibility());
        detail.findViewById(R.id.open_wa_tv).performClick();
        // The guide's button only toasts here, because the target app isn't installed.
        assertEquals(detail.getString(R.string.wa_not_install), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withoutAStickerTheScreenOpensEmpty() {
        // No intent means no sticker, so no related items load.
        StickerRelDetailActivity detail = Robolectric.buildActivity(StickerRelDetailActivity.class).setup().get();
        idle(100);
        assertTrue(detail.relatedAdapter.items.isEmpty());
    }

    @Test
    public void theHeaderDownloadSavesAndSharesTheSticker() throws Exception {
        remoteConfig("{\"rel_detail\": 1}");
        // Granting storage permission up front lets the download run without a permission prompt.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(app.storage.PackListener.storagePermission());
        server = serve(asset("defaultpack/default_sticker_0.webp"));
        StickerRelDetailActivity detail = open(url(server, "/s.webp"));
        row(detail.relatedRecyclerView, 0).findViewById(R.id.donwload_tv).performClick();
        waitFor(() -> detail.downloadedUri != null);
        detail.findViewById(R.id.continue_add).performClick();
        // The started intent wraps the send intent in EXTRA_INTENT; its stream must be the saved
        // file's uri.
        Intent send = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(detail.downloadedUri, send.getParcelableExtra(Intent.EXTRA_STREAM));
    }
}

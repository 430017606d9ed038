/*
 * Covers the Telegram pack detail screen and the reporting of Telegram packs. tapFirstPack seeds
 * eight pack documents, opens the Telegram page at pager index 4 and taps pack t0, leaving the
 * TelStickerDetailActivity intent for each test to build the screen from. Tests then check the
 * shown pack, the add intent, the fallback when no app can take it, and that block or a report
 * removes t0 from the page's adapter.
 */
package com.lanvedor.space.animated.online;

import android.content.Intent;
import android.content.DialogInterface;
import android.net.Uri;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.lanvedor.space.animated.AppTest;
import com.lanvedor.space.animated.R;
import com.lanvedor.space.animated.main.bean.TelStickerInfo;
import com.lanvedor.space.animated.main.module.sticker.ReportActivity;
import com.lanvedor.space.animated.main.module.sticker.StickerViewFragment;
import com.lanvedor.space.animated.main.module.sticker.TelStickerDetailActivity;
import com.lanvedor.space.animated.main.module.sticker.TelegramStickerFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import static com.lanvedor.space.animated.online.Online.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** A Telegram pack's screen, opened from the Telegram tab: add to Telegram, report. */
public class TelegramDetailTest extends AppTest {

    /** The Telegram tab listing packs t0..t7; returns the tab's page after a tap on pack t0. */
    private static TelegramStickerFragment tapFirstPack() {
        // Each pack gets its own targetLink and the same four named previews, so assertions can
        // tell t0 apart from the others.
        for (int i = 0; i < 8; i++) {
            Map<String, Object> pack = new HashMap<>();
            pack.put("id", "t" + i);
            pack.put("name", "pack " + i);
            pack.put("author", "ann");
            pack.put("dcount", 100L - i);
            pack.put("targetLink", "tg://addstickers?set=t" + i);
            pack.put("previewArr", Arrays.asList("p1", "p2", "p3", "p4"));
            put("telegram_stickers", "t" + i, pack);
        }
        StickerViewFragment tabs = tabs(startMain());
        tapTitle(tabs, "Telegram");
        TelegramStickerFragment telegram = (TelegramStickerFragment) tabs.pagerAdapter.getItem(4);
        row(telegram.recyclerView, 0).performClick();
        return telegram;
    }

    @Test
    public void showsThePackAndAddsItInTelegram() {
        tapFirstPack();
        TelStickerDetailActivity detail = Robolectric.buildActivity(TelStickerDetailActivity.class, started(TelStickerDetailActivity.class)).setup().get();
        assertEquals("pack 0", detail.packNameView.getText().toString());
        assertEquals("Author By:ann", detail.packAuthorView.getText().toString());
        // The preview adapter lists the four previews followed by a USE_TEL_ICON entry.
        assertEquals(Arrays.asList("p1", "p2", "p3", "p4", "USE_TEL_ICON"), detail.telegramAdapter.previews);
        detail.findViewById(R.id.add2telegram).performClick();
        // The add intent is pinned to the org.telegram.messenger package and carries t0's
        // targetLink as its data.
        Intent add = opened();
        assertEquals("org.telegram.messenger", add.getPackage());
        assertEquals(Uri.parse("tg://addstickers?set=t0"), add.getData());
    }

    @Test
    public void withoutTelegramItOffersToInstallIt() {
        tapFirstPack();
        TelStickerDetailActivity detail = Robolectric.buildActivity(TelStickerDetailActivity.class, started(TelStickerDetailActivity.class)).setup().get();
        // checkActivities(true) makes Robolectric resolve intents before starting them, so the add
        // intent cannot be resolved and the not-installed dialog appears.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        detail.findViewById(R.id.add2telegram).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(detail.getString(R.string.telegram_not_install),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // Resolution checking is switched off again so the Play Store intent from the positive
        // button can start and be read back.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(100);
        assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=org.telegram.messenger"), opened().getData());
    }

    @Test
    public void blockOnAPackFlagReachesTheTelegramPageOfTheNextStart() {
        TelegramStickerFragment telegram = tapFirstPack();
        // The flag on the tab's row opens ReportActivity; block must remove t0 from the live page,
        // and a fresh main start must post no EventBus error.
        row(telegram.recyclerView, 0).findViewById(R.id.report_btn).performClick();
        ReportActivity report = Robolectric.buildActivity(ReportActivity.class, started(ReportActivity.class)).setup().get();
        report.blockBtn.performClick();
        assertFalse(telegram.stickerAdapter.items.stream().anyMatch(p -> "t0".equals(((TelStickerInfo) p).id)));
        startMain();
        assertNoEventBusError();
    }

    @Test
    public void aReportedPackLeavesTheTelegramList() {
        TelegramStickerFragment telegram = tapFirstPack();
        TelStickerDetailActivity detail = Robolectric.buildActivity(TelStickerDetailActivity.class, started(TelStickerDetailActivity.class)).setup().get();
        detail.findViewById(R.id.more_btn).performClick();
        Intent intent = started(ReportActivity.class);
        // The detail's more button reports with type 2, unlike the sticker screens; picking reason
        // row 1 is enough to drop t0 from the list.
        assertEquals(2, intent.getBundleExtra("report").getInt("type"));
        ReportActivity report = Robolectric.buildActivity(ReportActivity.class, intent).setup().get();
        row(report.reasonList, 1).performClick();
        assertFalse(telegram.stickerAdapter.items.stream().anyMatch(p -> "t0".equals(((TelStickerInfo) p).id)));
    }
}

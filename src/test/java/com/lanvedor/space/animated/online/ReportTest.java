/*
 * Drives the report screen from the sticker page at pager index 2 of the main screen, with two
 * Firestore sticker documents seeded in each test. Each test opens the report for the first card
 * through reportFirstCard. It then checks the reported document's report counter, the list read
 * back through shown, and how the report activity ends. Both the reason path and the block path
 * drop sticker a from the list and leave only b.
 */
package com.lanvedor.space.animated.online;

import android.content.Intent;
import android.view.View;


import com.lanvedor.space.animated.AppTest;
import com.lanvedor.space.animated.R;
import com.lanvedor.space.animated.main.MainActivity;
import com.lanvedor.space.animated.main.bean.StickerInfo;
import com.lanvedor.space.animated.main.module.sticker.ReportActivity;
import com.lanvedor.space.animated.main.module.sticker.StickerFragment;
import com.lanvedor.space.animated.main.module.sticker.StickerViewFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.sticker3.StickerRepository;

import static com.lanvedor.space.animated.online.Online.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The report sheet opened from a sticker card: a reason reports the sticker, Block hides it for good. */
public class ReportTest extends AppTest {

    /**
     * Collects ids of the StickerInfo entries in page 2's adapter and skips any other kind of row,
     * so non-sticker items in the list do not disturb the comparisons.
     */
    private static List<String> shown(StickerViewFragment tabs) {
        List<String> ids = new ArrayList<>();
        for (Object item : ((StickerFragment) tabs.pagerAdapter.getItem(2)).adapter.stickers) {
            if (item instanceof StickerInfo) ids.add(((StickerInfo) item).id);
        }
        return ids;
    }

    /** The main screen listing stickers a and b, and the report sheet opened from a's flag. */
    private static ReportActivity reportFirstCard(StickerViewFragment tabs) {
        // Clicks the flag on row 0 of page 2, then builds ReportActivity from the intent that
        // click started; the short idle lets the report screen settle before tests touch its
        // views.
        row(((StickerFragment) tabs.pagerAdapter.getItem(2)).recyclerView, 0).findViewById(R.id.report_btn).performClick();
        Intent intent = started(ReportActivity.class);
        ReportActivity report = Robolectric.buildActivity(ReportActivity.class, intent).setup().get();
        idle(100);
        return report;
    }

    @Test
    public void aReasonReportsTheStickerThanksAndCloses() {
        put("stickeres", "a", sticker("a", 300, 9, 1));
        put("stickeres", "b", sticker("b", 300, 5, 1));
        StickerViewFragment tabs = tabs(startMain());
        ReportActivity report = reportFirstCard(tabs);
        // The report button inside the report screen reveals the reason list; eight reasons are
        // expected, and row 0 is the one chosen.
        report.findViewById(R.id.report_btn).performClick();
        assertEquals(View.VISIBLE, report.reasonContainer.getVisibility());
        assertEquals(8, report.reasonList.getAdapter().getItemCount());
        row(report.reasonList, 0).performClick();
        // One reason raises the document's report field to 1, adds a to the black_list_sticker
        // cache and removes it from the visible list at once; the thank-you toast and the finish
        // only arrive after the 3000 ms idle.
        assertEquals(1L, doc("stickeres/a").get("report"));
        assertTrue(StickerRepository.getInstance().getCacheInfo("black_list_sticker").contains("a"));
        assertEquals(List.of("b"), shown(tabs));
        idle(3000);
        assertEquals(report.getString(R.string.thank_report), ShadowToast.getTextOfLatestToast());
        assertTrue(report.isFinishing());
    }

    @Test
    public void blockHidesTheStickerNowAndOnTheNextStart() {
        put("stickeres", "a", sticker("a", 300, 9, 1));
        put("stickeres", "b", sticker("b", 300, 5, 1));
        StickerViewFragment tabs = tabs(startMain());
        ReportActivity report = reportFirstCard(tabs);
        assertEquals(View.VISIBLE, report.blockBtn.getVisibility());
        // Block finishes the screen right away and counts as one report, and a fresh main start
        // still lists only b, so the hide outlasts the current screen.
        report.blockBtn.performClick();
        assertTrue(report.isFinishing());
        assertEquals(List.of("b"), shown(tabs));
        assertEquals(1L, doc("stickeres/a").get("report"));
        MainActivity again = startMain();
        assertEquals(List.of("b"), shown(tabs(again)));
        assertNoEventBusError();
    }
}

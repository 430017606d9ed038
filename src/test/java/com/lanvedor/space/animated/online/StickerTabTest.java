/*
 * Checks the sticker tab's pages built from seeded Firestore documents: the page shown first,
 * ordering and exclusions, paging with ad banners, refresh, category sub-tags, the Telegram page
 * and the taps on a row. Pages are reached through the pager adapter by index: 0 after tapping
 * Hot, 2 as the page opened first, 4 for Telegram and 5 for the first category. ids flattens a
 * page's mixed item list into the ids of its sticker entries.
 */
package com.lanvedor.space.animated.online;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvedor.space.animated.AppTest;
import com.lanvedor.space.animated.R;
import com.lanvedor.space.animated.main.basic.BaseActivity;
import com.google.android.gms.ads.AdView;
import com.lanvedor.space.animated.main.bean.GooglePlayPlace;
import com.lanvedor.space.animated.main.bean.StickerInfo;
import com.lanvedor.space.animated.main.bean.TelStickerInfo;
import com.lanvedor.space.animated.main.module.sticker.ReportActivity;
import com.lanvedor.space.animated.main.module.sticker.StickerDetailActivity;
import com.lanvedor.space.animated.main.module.sticker.StickerFragment;
import com.lanvedor.space.animated.main.module.sticker.StickerRelDetailActivity;
import com.lanvedor.space.animated.main.module.sticker.StickerViewFragment;
import com.lanvedor.space.animated.main.module.sticker.TelStickerDetailActivity;
import com.lanvedor.space.animated.main.module.sticker.TelegramStickerFragment;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;


import static com.lanvedor.space.animated.online.Online.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The sticker tab: the category pages, their lists from Firestore, paging, refresh and the rows' taps. */
public class StickerTabTest extends AppTest {

    /**
     * Keeps ids of StickerInfo and TelStickerInfo items in list order and skips everything else,
     * such as AdView banners and the GooglePlayPlace entry.
     */
    private static List<String> ids(ArrayList<?> items) {
        List<String> ids = new ArrayList<>();
        for (Object item : items) {
            if (item instanceof StickerInfo) ids.add(((StickerInfo) item).id);
            if (item instanceof TelStickerInfo) ids.add(((TelStickerInfo) item).id);
        }
        return ids;
    }

    private static StickerFragment page(StickerViewFragment tabs, int position) {
        return (StickerFragment) tabs.pagerAdapter.getItem(position);
    }

    @Test
    public void animatedHotPageListsAnimatedStickersByDownloads() throws Exception {
        remoteConfig("{\"gp_url\": \"market://details?id=more\"}");
        put("stickeres", "a", sticker("a", 300, 5, 1));
        put("stickeres", "b", sticker("b", 300, 9, 2));
        put("stickeres", "c", sticker("c", 300, 1, 3));
        put("stickeres", "static", sticker("static", 200, 50, 4));
        Map<String, Object> debug = sticker("debug", 300, 60, 5);
        debug.put("debug", true);
        put("stickeres", "debug", debug);
        StickerViewFragment tabs = tabs(startMain());
        // The pager opens on index 2. Of the five seeded stickers, the one with 200 as second
        // argument and the one marked debug are left out, and the rest follow the third argument
        // in descending order: b (9), a (5), c (1).
        assertEquals(2, tabs.viewPager.getCurrentItem());
        StickerFragment aniHot = page(tabs, 2);
        assertEquals(Arrays.asList("b", "a", "c"), ids(aniHot.adapter.stickers));
        assertEquals(View.GONE, tabs.networkStatusView.getVisibility());
        // The last row is the GooglePlayPlace entry, and tapping it opens the gp_url value from
        // the remote config.
        int last = aniHot.adapter.getItemCount() - 1;
        assertTrue(aniHot.adapter.stickers.get(last) instanceof GooglePlayPlace);
        row(aniHot.recyclerView, last).performClick();
        assertEquals(Uri.parse("market://details?id=more"), opened().getData());
    }

    @Test
    public void loadMoreAppendsTheNextPageAndRefreshStartsOver() {
        // The third argument falls from 1000 as i grows, so s0 ranks first and s13 last.
        for (int i = 0; i < 14; i++) {
            put("stickeres", "s" + i, sticker("s" + i, 200, 1000 - i, 1000L * i));
        }
        StickerViewFragment tabs = tabs(startMain());
        tapTitle(tabs, "Hot");
        StickerFragment hot = page(tabs, 0);
        List<String> first = ids(hot.adapter.stickers);
        // The first page holds 12 stickers with AdView banners at indices 2, 7 and 14; a load more
        // appends s12 and s13 as stickers 12 and 13, and a refresh puts s0 back at the head.
        assertEquals(12, first.size());
        assertEquals("s0", first.get(0));
        List<Integer> banners = new ArrayList<>();
        for (int i = 0; i < hot.adapter.stickers.size(); i++) {
            if (hot.adapter.stickers.get(i) instanceof AdView) banners.add(i);
        }
        assertEquals(Arrays.asList(2, 7, 14), banners);
        ((SmartRefreshLayout) hot.refreshLayout).autoLoadMore();
        idle(3000);
        assertEquals(Arrays.asList("s12", "s13"), ids(hot.adapter.stickers).subList(12, 14));
        ((SmartRefreshLayout) hot.refreshLayout).autoRefresh();
        idle(3000);
        assertEquals("s0", ids(hot.adapter.stickers).get(0));
    }

    @Test
    public void categoryPageFiltersBySelectedSubTag() {
        // The category document carries a title, an id, debug false and two subTags, and each of
        // the two stickers below carries one of those sub-tags.
        Map<String, Object> category = new HashMap<>();
        category.put("title", "Cats");
        category.put("id", "cats");
        category.put("debug", false);
        category.put("country", 8L);
        category.put("sort", 1L);
        category.put("subTags", Arrays.asList("cat", "kitty"));
        put("category", "cats", category);
        put("stickeres", "c1", sticker("c1", 200, 1, 1, "cat"));
        put("stickeres", "k1", sticker("k1", 200, 1, 2, "kitty"));
        StickerViewFragment tabs = tabs(startMain());
        // The category follows five built-in titles, so it becomes title 5 and page 5, with one
        // tag tab for each sub-tag.
        assertEquals(6, tabs.titleAdapter.getCount());
        assertEquals("Cats", tabs.titleInfos.get(5).title);
        tapTitle(tabs, "Cats");
        StickerFragment cats = page(tabs, 5);
        assertEquals(2, cats.tagTabLayout.getTabCount());
        // The first sub-tag is selected by default, so only c1 shows; selecting tab 1 reloads the
        // page with k1 after the idle.
        assertEquals(Arrays.asList("c1"), ids(cats.adapter.stickers));
        cats.tagTabLayout.getTabAt(1).select();
        idle(1000);
        assertEquals(Arrays.asList("k1"), ids(cats.adapter.stickers));
    }

    @Test
    public void telegramPageListsPacksAndLoadsMore() {
        // Twelve packs with falling dcount, t0 highest; previewArr holds four empty strings.
        for (int i = 0; i < 12; i++) {
            Map<String, Object> pack = new HashMap<>();
            pack.put("id", "t" + i);
            pack.put("name", "pack " + i);
            pack.put("dcount", 100L - i);
            pack.put("previewArr", Arrays.asList("", "", "", ""));
            put("telegram_stickers", "t" + i, pack);
        }
        StickerViewFragment tabs = tabs(startMain());
        tapTitle(tabs, "Telegram");
        TelegramStickerFragment telegram = (TelegramStickerFragment) tabs.pagerAdapter.getItem(4);
        List<String> first = ids(telegram.stickerAdapter.items);
        // The first page shows ten packs, t0 to t9, then the DOWNLOAD_TELEGRAM entry at index 10;
        // load more appends t10 and t11 after it at indices 11 and 12.
        assertEquals(11, first.size());
        assertEquals(Arrays.asList("t0", "t9", TelStickerInfo.DOWNLOAD_TELEGRAM), Arrays.asList(first.get(0), first.get(9), first.get(10)));
        ((SmartRefreshLayout) telegram.refreshLayout).autoLoadMore();
        idle(3000);
        assertEquals(Arrays.asList("t10", "t11"), ids(telegram.stickerAdapter.items).subList(11, 13));

        row(telegram.recyclerView, 0).performClick();
        Intent detail = started(TelStickerDetailActivity.class);
        // The detail intent carries the pack in the telStickers string extra, checked here only
        // for the pack's name.
        assertTrue(detail.getStringExtra("telStickers").contains("pack 0"));
    }

    @Test
    public void tappingACardOpensTheDetailAndItsFlagOpensTheReport() throws Exception {
        put("stickeres", "a", sticker("a", 300, 5, 1));
        StickerViewFragment tabs = tabs(startMain());
        // The same card view serves both taps: the card itself opens the detail with the sticker
        // as an extra, and its report_btn opens the report with type 3.
        View card = row(page(tabs, 2).recyclerView, 0);
        card.performClick();
        Intent detail = started(StickerDetailActivity.class);
        assertEquals("a", BaseActivity.readIntentExtra(detail, "sticker", StickerInfo.class).id);
        card.findViewById(R.id.report_btn).performClick();
        Intent report = started(ReportActivity.class);
        assertEquals(3, report.getBundleExtra("report").getInt("type"));
        assertEquals("a", report.getBundleExtra("report").getString("repId"));

        // With rel_detail set to 1, the same tap starts StickerRelDetailActivity.
        remoteConfig("{\"rel_detail\": 1}");
        card.performClick();
        assertNotNull(started(StickerRelDetailActivity.class));
    }

    @Test
    public void anEmptyPageShowsTheNetworkErrorUntilAPageLoads() {
        // Nothing is seeded before the start, so the first page is empty and the network status
        // view is shown; a sticker put afterwards appears once Hot is tapped, and that load hides
        // the view.
        StickerViewFragment tabs = tabs(startMain());
        assertEquals(View.VISIBLE, tabs.networkStatusView.getVisibility());
        put("stickeres", "a", sticker("a", 200, 5, 1));
        tapTitle(tabs, "Hot");
        assertEquals(View.GONE, tabs.networkStatusView.getVisibility());
        assertEquals(Arrays.asList("a"), ids(page(tabs, 0).adapter.stickers));
    }
}

/*
 * Drives MainActivity and SplashActivity under Robolectric with remote config written per test,
 * then inspects AdManager's caches, Analytics.events and the preference store. As no ad ever
 * fills, the tests check which units are requested and that each screen path still proceeds
 * without an ad. AppTest supplies remoteConfig, idle and nextStarted and clears the preferences
 * and config after each test.
 */
package com.lanvedor.space.animated.ads;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.lanvedor.space.animated.AppTest;
import com.lanvedor.space.animated.R;
import com.lanvedor.space.animated.main.MainActivity;
import com.lanvedor.space.animated.main.MainApplication;
import com.lanvedor.space.animated.main.SplashActivity;
import com.lanvedor.space.animated.main.module.search.MySearchActivity;

import com.google.firebase.firestore.FirebaseFirestore;
import com.lanvedor.space.animated.main.bean.StickerInfo;
import com.lanvedor.space.animated.main.module.sticker.StickerDetailActivity;
import com.lanvedor.space.animated.main.module.sticker.StickerFragment;
import com.lanvedor.space.animated.main.module.sticker.StickerViewFragment;
import com.lanvedor.space.animated.main.module.sticker.widget.OnlineStickerAdapter;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import ads.manager.AdManager;
import app.ads.SplashTimeoutTask;
import app.analytics.Analytics;
import app.sticker.util2.PreferenceStore;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** AdManager's loads and caches, and the screens' ad paths, with ads that never fill. */
public class AdJobsTest extends AppTest {
    @Before
    public void freshAdCache() {
        // AdManager and Analytics.events are static and AppTest's cleanup does not reset them, so
        // both are cleared before each test.
        AdManager.instance = null;
        Analytics.events.clear();
    }

    /** The main screen preloads its ads under the remote unit ids (else the built-in ones); unfilled natives leave no entry. */
    @Test
    public void mainScreenPreloadsWithoutFill() throws Exception {
        // Only two unit ids are given; every other unit is expected under its built-in
        // YOUR_..._AD_UNIT_ID name.
        remoteConfig("{\"ad_splash_ad\": \"unit-splash\", \"ad_quit_app_banner_ad\": \"unit-quit\"}");
        Robolectric.buildActivity(MainActivity.class).setup();
        // One second of main looper time lets the preload requests run and fail before the caches
        // are read.
        idle(1000);
        AdManager ads = AdManager.getInstance();
        assertTrue(ads.nativeAds.isEmpty());
        // Exactly two banners are expected: the quit banner under its remote id and the
        // sticker-detail banner under its built-in id.
        assertEquals(new HashSet<>(Arrays.asList("unit-quit", "YOUR_STICKER_DETAIL_BANNER_AD_UNIT_ID")), ads.bannerViews.keySet());
        // The quit banner's unfilled request has ended within the idled second.
        assertFalse(((AdView) ads.bannerViews.get("unit-quit")).isLoading());
        // The splash unit was overridden too, yet no native ad is held under it.
        assertNull(ads.takeNativeAd("unit-splash"));
    }

    /** The remote switches choose the related-detail banner, the download banner (not native) and the search banner. */
    @Test
    public void remoteSwitchesChooseThePreloads() throws Exception {
        // All three switches set to 1; the expected set has the related-detail banner in place of
        // the sticker-detail one, plus the download and search banners next to the quit banner.
        remoteConfig("{\"rel_detail\": 1, \"download_banner\": 1, \"my_search\": 1}");
        Robolectric.buildActivity(MainActivity.class).setup();
        idle(1000);
        assertEquals(new HashSet<>(Arrays.asList("YOUR_QUIT_APP_BANNER_AD_UNIT_ID", "YOUR_STICKER_REL_DETAIL_BANNER_AD_UNIT_ID",
                        "YOUR_DOWNLOAD_BANNER_AD_UNIT_ID", "YOUR_SEARCH_BOTTOM_AD_UNIT_ID")),
                AdManager.getInstance().bannerViews.keySet());
        // download_banner chooses a banner, so no native ad entry appears.
        assertTrue(AdManager.getInstance().nativeAds.isEmpty());
    }

    /** The quit dialog's search button (ClickActionListener 7): closes the dialog, requests a new quit banner, opens search. */
    @Test
    public void quitDialogSearchButtonOpensSearch() throws Exception {
        // my_search is on, and the test expects the quit dialog's second button to read Search.
        remoteConfig("{\"my_search\": 1}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(1000);
        // The empty loop drains every activity start queued during setup, so the next
        // nextStarted() sees only what the click starts.
        while (nextStarted() != null) {
        }
        main.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertEquals(View.VISIBLE, main.quiteDialogContainer.getVisibility());
        // No quit banner is cached while the dialog is open; one is cached again after the click,
        // so the click requested a new one.
        assertFalse(AdManager.getInstance().hasBannerView("YOUR_QUIT_APP_BANNER_AD_UNIT_ID"));
        TextView search = main.findViewById(R.id.wait_btn);
        assertEquals(main.getString(R.string.search), search.getText().toString());
        search.performClick();
        assertEquals(View.GONE, main.dialogContainer.getVisibility());
        assertTrue(AdManager.getInstance().hasBannerView("YOUR_QUIT_APP_BANNER_AD_UNIT_ID"));
        assertEquals(MySearchActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(Analytics.events.contains("event_quit_click_search"));
    }

    /** A returning user's splash: the ad request fails, so main opens at once and the 7 s timer is cancelled; "enter_dialog_ad" preloads the enter banner. */
    @Test
    public void splashWithoutFillGoesToMain() throws Exception {
        remoteConfig("{\"enter_dialog_ad\": 1}");
        // Stored before the splash is built, so its start reads the returning-user flag.
        PreferenceStore.putValue("oldUser", true);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idle(100);
        // 100 ms of looper time is enough because the failed request, not the 7 s timer, starts
        // main.
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // Main is started only once.
        assertNull(nextStarted());
        assertTrue(AdManager.getInstance().hasBannerView("YOUR_ENTER_DIALOG_AD_UNIT_ID"));
        try {
            // Timer.schedule throws IllegalStateException on a cancelled Timer, so reaching fail
            // means adTimer was still live.
            splash.adTimer.schedule(new SplashTimeoutTask(splash), 1);
            fail("timer still running");
        } catch (IllegalStateException cancelled) {
        }
    }

    /** When no answer comes, the splash timer's task opens main from its own thread. */
    @Test
    public void splashTimeoutGoesToMain() throws Exception {
        // Only create() runs, so the splash's later lifecycle steps do not start.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).create().get();
        splash.adTimer = new java.util.Timer();
        // The task runs on its own thread and is joined first; idle(100) then runs what it posted
        // to the main looper, which is where main gets started.
        Thread timer = new Thread(new SplashTimeoutTask(splash));
        timer.start();
        timer.join();
        idle(100);
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    /** Impressions are counted; event_high_quality fires once, when the count reaches flag_high_quality. */
    @Test
    public void impressionsCountAndFlagHighQualityOnce() throws Exception {
        // Threshold 2: after impressions 1, 2 and 3 the event count is 0, 1, 1, so the event fires
        // on reaching 2 and not again at 3.
        remoteConfig("{\"flag_high_quality\": 2}");
        for (int i = 0; i < 3; i++) {
            AdManager.recordAdImpression();
            assertEquals(i == 0 ? 0 : 1, Analytics.events.stream().filter("event_high_quality"::equals).count());
        }
        idle(10);
        // The stored count equals the three recordAdImpression calls, and the high-quality flag
        // stays set.
        assertEquals(3L, PreferenceStore.preferences.getLong("ad_imp_count_key", 0));
        assertTrue(PreferenceStore.preferences.getBoolean("is_flag_high_key", false));
    }

    /** At the click threshold a sticker click wants an interstitial; none loaded, the click still opens the sticker and the count is kept. */
    @Test
    public void unfilledInterstitialStillOpensTheSticker() throws Exception {
        // ad_threshold 2 with three clicks puts the threshold inside the loop.
        remoteConfig("{\"ad_open\": 1, \"ad_threshold\": 2}");
        Map<String, Object> sticker = new HashMap<>();
        sticker.put("id", "s1");
        sticker.put("code", 300);
        sticker.put("contentLang", 8);
        sticker.put("dCount", 5);
        sticker.put("debug", false);
        // Writes a sticker document so the main screen's page has a StickerInfo row to click.
        FirebaseFirestore.getInstance().collection("stickeres").document("s1").set(sticker);
        // clickCount is static and would carry over from other tests, so it is zeroed.
        StickerFragment.clickCount = 0;

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(1000);
        // Drains the starts queued during setup so each click's start is read on its own.
        while (nextStarted() != null) {
        }
        StickerViewFragment home = (StickerViewFragment) main.stickerFragment;
        StickerFragment page = (StickerFragment) home.pagerAdapter.getItem(home.viewPager.getCurrentItem());
        OnlineStickerAdapter adapter = page.adapter;
        // The adapter's list can hold rows of other types, so the position of the first
        // StickerInfo is looked up.
        int position = adapter.stickers.indexOf(adapter.stickers.stream().filter(StickerInfo.class::isInstance).findFirst().get());
        for (int click = 1; click <= 3; click++) {
            page.recyclerView.findViewHolderForAdapterPosition(position).itemView.performClick();
            // Every click, including at the threshold, starts StickerDetailActivity although no
            // interstitial is loaded.
            assertEquals(StickerDetailActivity.class.getName(), nextStarted().getComponent().getClassName());
            idle(100);
        }
        // All three clicks are counted; reaching the threshold without an ad does not reset the
        // count.
        assertEquals(3, StickerFragment.clickCount);
        assertNull(AdManager.getInstance().interstitialAd);
    }

    /** Interstitials are requested only when "ad_open" is on and none is cached; a failed load leaves none. */
    @Test
    public void interstitialRequestedOnlyWhenSwitchedOn() throws Exception {
        // Lets the application's startup work finish first, so an idle looper afterwards shows
        // only that the preload posted nothing.
        idle(1000);
        AdManager.getInstance().preloadInterstitialAd(MainApplication.instance);
        // With ad_open off, the preload queues no work.
        assertTrue(shadowOf(Looper.getMainLooper()).isIdle());
        remoteConfig("{\"ad_open\": 1}");
        AdManager.getInstance().preloadInterstitialAd(MainApplication.instance);
        // Once ad_open is on, a request is queued; after it fails, takeInterstitialAd returns
        // null.
        assertFalse(shadowOf(Looper.getMainLooper()).isIdle());
        idle(100);
        assertNull(AdManager.getInstance().takeInterstitialAd());
    }
}

/*
 * Drives MainActivity under Robolectric, building a fresh activity with start() in each test and
 * reading its fields and views directly. The tests cover the two pager pages (0 stickers, 1
 * profile), the StickerRepository cache keys seeded on first run, the intents the drawer starts,
 * and back handling, which depends on whether AdManager holds a cached quit banner. Repository and
 * remote config state carry over between start() calls within one test, which the seeding and
 * update-guide tests rely on.
 */
package com.lanvedor.space.animated.main;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.lanvedor.space.animated.AppTest;
import com.lanvedor.space.animated.R;
import com.lanvedor.space.animated.main.module.home.RatingStarActivityActivity;
import com.lanvedor.space.animated.main.module.profile.view.WebViewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;

import ads.manager.AdManager;
import app.sticker3.StickerRepository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main screen: its two pages, the bundled packs it seeds, the drawer, back and the update guide. */
public class MainActivityTest extends AppTest {

    /**
     * setup() takes the activity through create, start and resume and makes it visible, so clicks
     * on its views reach their listeners.
     */
    private static MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Calls onKeyUp directly with no matching key-down, since the activity's back handling is what
     * is tested there.
     */
    private static void pressBack(MainActivity activity) {
        activity.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void bottomBarSwitchesBetweenTheStickerAndProfilePages() {
        MainActivity activity = start();
        assertEquals(2, activity.viewPager.getAdapter().getCount());
        assertEquals(0, activity.viewPager.getCurrentItem());
        activity.findViewById(R.id.tab_profile).performClick();
        assertEquals(1, activity.viewPager.getCurrentItem());
        activity.findViewById(R.id.tab_sticker).performClick();
        assertEquals(0, activity.viewPager.getCurrentItem());
    }

    @Test
    public void firstRunSeedsBothBundledPacksOnlyOnce() {
        start();
        StickerRepository repository = StickerRepository.getInstance();
        assertTrue(repository.containsCacheKey("my_space_stickers"));
        assertTrue(repository.containsCacheKey("my_space_ani_stickers"));
        ArrayList<Object> animated = repository.getCacheInfo("download_ani_sticker");
        // The animated key holds three file names; the first names a file copied into filesDir.
        assertEquals(3, animated.size());
        File copied = new File(RuntimeEnvironment.getApplication().getFilesDir(), (String) animated.get(0));
        assertTrue(copied.isFile());

        // Deleting the copy and starting again shows the seeding runs once: the file is not
        // recreated and the list stays at 3 instead of growing to 6.
        copied.delete();
        start();
        assertFalse(copied.exists());
        assertEquals(3, repository.getCacheInfo("download_ani_sticker").size());
    }

    @Test
    public void drawerOpensRatingShareAndPrivacy() {
        MainActivity activity = start();
        nextStarted(); // the notification permission request of a first run
        activity.findViewById(R.id.rate_app_tv).performClick();
        assertEquals(RatingStarActivityActivity.class.getName(), nextStarted().getComponent().getClassName());
        activity.findViewById(R.id.share_app_tv).performClick();
        Intent share = nextStarted();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The share text carries the store link for this app's package id.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("id=com.lanvedor.space.animated"));
        activity.findViewById(R.id.privacy_tv).performClick();
        assertEquals(WebViewActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void backTwiceWithinTwoSecondsQuits() {
        MainActivity activity = start();
        // The quit banner's unit id is looked up by its placement key, then the cached view is
        // taken out.
        String quitBanner = AdManager.getInstance().getBannerAdUnitId("quit_app_banner_ad");
        // With no cached banner, back takes the toast path instead of the quit dialog tested
        // below.
        AdManager.getInstance().takeBannerView(quitBanner);
        pressBack(activity);
        assertEquals(activity.getString(R.string.quit_tip), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        // Each press asks for a banner again, so one is taken away again to keep this press on the
        // toast path.
        AdManager.getInstance().takeBannerView(quitBanner); // each press asks for a new one
        // 2500 ms ago is outside the two-second window, so this press counts as a first press
        // again and only re-arms.
        activity.lastBackPressTime = System.currentTimeMillis() - 2500;
        pressBack(activity);
        assertFalse(activity.isFinishing());

        AdManager.getInstance().takeBannerView(quitBanner);
        // 1500 ms ago is inside the window, so this second press finishes the activity.
        activity.lastBackPressTime = System.currentTimeMillis() - 1500;
        pressBack(activity);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backShowsTheQuitDialogWithTheCachedBanner() {
        MainActivity activity = start();
        // The start leaves a quit banner ready, which is why back opens the dialog here.
        assertTrue(AdManager.getInstance().hasBannerView(AdManager.getInstance().getBannerAdUnitId("quit_app_banner_ad")));
        pressBack(activity);
        assertEquals(View.VISIBLE, activity.quiteDialogContainer.getVisibility());
        // The cached banner view is placed into the dialog's container as its only child.
        assertEquals(1, ((FrameLayout) activity.findViewById(R.id.quite_banner_ad_container)).getChildCount());
        assertEquals(activity.getString(R.string.wait), activity.waitButton.getText().toString());
        // While the dialog shows, back does not quit; only the quit button finishes.
        pressBack(activity);
        assertFalse(activity.isFinishing());
        activity.findViewById(R.id.quit_btn).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void updateGuideFollowsRemoteConfig() throws Exception {
        // By default the guide stays hidden; setting the flag before the second start makes the
        // new activity show it, so the flag is read at creation.
        assertEquals(View.GONE, start().guideRootContainer.getVisibility());
        remoteConfig("{\"SHOULD_SHOW_UPDATE_DIALOG\": 1}");
        MainActivity activity = start();
        assertEquals(View.VISIBLE, activity.guideRootContainer.getVisibility());
        activity.findViewById(R.id.close_btn).performClick();
        assertEquals(View.GONE, activity.guideRootContainer.getVisibility());
    }
}

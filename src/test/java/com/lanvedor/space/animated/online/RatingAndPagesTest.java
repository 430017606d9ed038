/*
 * Opens screens through ConnectorSource navigation by path and type, then checks what they start
 * or load. The rating tests pick a star, confirm, and run the controller through pause, stop and
 * destroy before idling and reading the next link. The other tests check that the privacy page
 * loads a bundled asset and that the game page loads the configured URL. They also check that its
 * loading image hides and that a bridge event reaches Analytics.
 */
package com.lanvedor.space.animated.online;

import android.content.Intent;
import android.net.Uri;

import com.lanvedor.space.animated.AppTest;
import com.lanvedor.space.animated.R;
import com.lanvedor.space.animated.main.module.game.GameContainerActivity;
import com.lanvedor.space.animated.main.module.home.RatingStarActivityActivity;
import com.lanvedor.space.animated.main.module.profile.view.WebViewActivity;
import com.lanvedor.space.animated.main.module.search.MySearchActivity;
import com.lanvedor.space.animated.main.module.sticker.StickerViewFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import app.analytics.Analytics;
import app.dispatch.ConnectorSource;

import static com.lanvedor.space.animated.online.Online.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The rating screen, the privacy/terms page and the game page the sticker screens lead to. */
public class RatingAndPagesTest extends AppTest {

    private static ActivityController<RatingStarActivityActivity> rating() {
        // Navigation goes by route path and type; started() then skips MainActivity's own starts
        // to reach the rating screen's intent.
        ConnectorSource connector = new ConnectorSource(org.robolectric.RuntimeEnvironment.getApplication());
        connector.path = "/module/home/rating";
        connector.type = "type_activity";
        connector.navigate();
        return Robolectric.buildActivity(RatingStarActivityActivity.class, started(RatingStarActivityActivity.class)).setup();
    }

    @Test
    public void fourStarsOrMoreLeadToTheStorePage() {
        startMain();
        ActivityController<RatingStarActivityActivity> controller = rating();
        // rating_3 is the choice expected to lead to the store, while rating_2 in the next test
        // only closes.
        controller.get().findViewById(R.id.rating_3).performClick();
        controller.get().findViewById(R.id.ok_btn_tv).performClick();
        // The link is read only after teardown and idling, so a start made while closing still
        // counts.
        controller.pause().stop().destroy();
        idle(100);
        Intent store = opened();
        assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=com.lanvedor.space.animated"), store.getData());
    }

    @Test
    public void threeStarsOnlyClose() {
        startMain();
        ActivityController<RatingStarActivityActivity> controller = rating();
        controller.get().findViewById(R.id.rating_2).performClick();
        controller.get().findViewById(R.id.ok_btn_tv).performClick();
        assertTrue(controller.get().isFinishing());
        controller.pause().stop().destroy();
        idle(100);
        // Null from opened(): no link was started at all.
        assertNull(opened());
    }

    @Test
    public void thePrivacyPageShowsTheBundledTermsAndBackCloses() {
        ConnectorSource connector = new ConnectorSource(org.robolectric.RuntimeEnvironment.getApplication());
        connector.path = "/module/profile/privacy";
        connector.type = "type_activity";
        connector.navigate();
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, started(WebViewActivity.class)).setup().get();
        // The page is a bundled asset, not a remote URL.
        assertEquals("file:///android_asset/privacy_terms.html", shadowOf(page.webView).getLastLoadedUrl());
        page.findViewById(R.id.tv_back).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void withSearchOnTheGameAndSearchButtonsOpenTheirPages() throws Exception {
        // The game URL only has to match what the WebView is told to load.
        remoteConfig("{\"pbn_g_url\": \"http://127.0.0.1:9/game\", \"my_search\": 1}");
        StickerViewFragment tabs = tabs(startMain());
        // With my_search on, the sticker screen's search box opens the function screen.
        tabs.searchView.performClick();
        assertEquals(MySearchActivity.class.getName(), started(MySearchActivity.class).getComponent().getClassName());
        assertEquals(android.view.View.VISIBLE, tabs.gameButton.getVisibility());
        tabs.gameButton.performClick();
        GameContainerActivity game = Robolectric.buildActivity(GameContainerActivity.class, started(GameContainerActivity.class)).setup().get();
        assertEquals("http://127.0.0.1:9/game", shadowOf(game.webView).getLastLoadedUrl());
        assertEquals(android.view.View.VISIBLE, game.loadingImage.getVisibility());
        // Calls the client's onPageFinished by hand to stand for the page finishing its load,
        // which hides the loading image.
        shadowOf(game.webView).getWebViewClient().onPageFinished(game.webView, "http://127.0.0.1:9/game");
        assertEquals(android.view.View.GONE, game.loadingImage.getVisibility());
        // Sends the event through the WebView's handler; idle(0) runs posted work before Analytics
        // is checked.
        game.webView.callHandler("sendEvent", "game_page_event");
        idle(0);
        assertTrue(Analytics.events.contains("game_page_event"));
    }
}

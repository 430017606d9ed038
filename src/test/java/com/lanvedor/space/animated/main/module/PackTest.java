/*
 * Covers CreatePackActivity: its pages of the user's stickers, selection, saving a pack,
 * long-press delete and the animated page. Stickers are seeded into StickerRepository cache keys,
 * and downloaded() also writes real WebP files. The helpers are package-level so EditorTest can
 * open the pack screen and reach its pages. Page 0 lists "download_sticker" with the add tile at
 * row 0, so sticker rows start at 1; page 1 lists "download_ani_sticker" with no add tile.
 */
package com.lanvedor.space.animated.main.module;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.lanvedor.space.animated.AppTest;
import com.lanvedor.space.animated.R;
import com.lanvedor.space.animated.main.MainApplication;
import com.lanvedor.space.animated.main.module.pack.view.CreatStickerPackFragment;
import com.lanvedor.space.animated.main.module.pack.view.CreatePackActivity;
import com.lanvedor.space.animated.main.module.profile.view.ProfileFragment;
import com.lanvedor.space.animated.main.pack.Sticker;
import com.lanvedor.space.animated.main.pack.StickerPack;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import app.sticker3.StickerRepository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Pack creation from the stickers the user has, opened from the profile screen's header. */
public class PackTest extends AppTest {

    /** Stickers the user has downloaded (512 x 512 WebP files in the app's files), oldest first. */
    static void downloaded(String key, String... names) throws Exception {
        // Each name becomes a solid blue bitmap written as WebP at quality 80; try-with-resources
        // closes each stream even if compress fails.
        for (String name : names) {
            Bitmap bitmap = Bitmap.createBitmap(512, 512, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.BLUE);
            try (FileOutputStream out = new FileOutputStream(new File(MainApplication.instance.getFilesDir(), name))) {
                bitmap.compress(Bitmap.CompressFormat.WEBP, 80, out);
            }
        }
        // The names go into the cache only after their files exist, in the order given, so the
        // last name counts as newest.
        StickerRepository.getInstance().addToCache(key, (Object[]) names);
    }

    static CreatePackActivity open(Intent intent) {
        // Tests pass null when the screen is opened without the profile's intent; idle(50) lets
        // its lists load.
        CreatePackActivity activity = Robolectric.buildActivity(CreatePackActivity.class, intent).setup().get();
        idle(50);
        return activity;
    }

    static CreatStickerPackFragment page(CreatePackActivity activity, int index) {
        // Reads the pager adapter's fragment list by index (0 static, 1 animated); the cast
        // expects both pages to be CreatStickerPackFragment.
        return (CreatStickerPackFragment) activity.pagerAdapter.fragments.get(index);
    }

    @Test
    public void packOfChosenStickersIsSavedOfferedAndListed() throws Exception {
        downloaded("download_sticker", "a.webp", "b.webp", "c.webp", "d.webp");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ProfileFragment profile = new ProfileFragment();
        // commitNow attaches the fragment synchronously, so its views and list exist when they are
        // read.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, profile).commitNow();
        // Counted first, so the new pack can be checked as exactly one more item.
        int listed = profile.profileAdapter.items.size();

        row(profile.recyclerView, 0).performClick();
        Intent open = nextStarted();
        assertEquals(CreatePackActivity.class.getName(), open.getComponent().getClassName());
        CreatePackActivity activity = open(open);
        CreatStickerPackFragment page = page(activity, 0);
        // the add tile, then the newest sticker first
        assertEquals(5, page.localStickerAdapter.getItemCount());
        assertEquals("d.webp", page.localStickerAdapter.stickers.get(1).getStickerName());
        for (int position = 1; position <= 3; position++) {
            row(page.localStickerRecyclerView, position).performClick();
        }
        // Three of the 30 slots are taken, and the preview shows the same three.
        assertEquals("3/30", page.selectCountTextView.getText().toString());
        assertEquals(3, page.stickerPreviewAdapter.getItemCount());
        page.packNameEditText.setText("Mine");
        page.addPackButton.performClick();

        List<StickerPack> packs = new ArrayList<>();
        for (StickerPack pack : StickerRepository.getInstance().getAllPacks()) {
            if ("Mine".equals(pack.getName())) {
                packs.add(pack);
            }
        }
        assertEquals(1, packs.size());
        StickerPack pack = packs.get(0);
        // The tray image is the newest chosen sticker, d.webp, saved as d.png.
        assertEquals("d.png", pack.getTrayImageFile());
        // The rows tapped were d, c, b in that order, so b is at index 2: the pack keeps the tap
        // order.
        assertEquals("b.webp", ((Sticker) pack.getStickers().get(2)).getImageFileName());
        byte[] png = Files.readAllBytes(new File(MainApplication.instance.getFilesDir(), "d.png").toPath());
        Bitmap tray = BitmapFactory.decodeByteArray(png, 0, png.length);
        // The tray image is scaled to 96 pixels wide.
        assertEquals(96, tray.getWidth());
        assertEquals(listed + 1, profile.profileAdapter.items.size());
        // the next pack starts from an empty selection
        row(page.localStickerRecyclerView, 4).performClick();
        assertEquals("1/30", page.selectCountTextView.getText().toString());
        assertFalse(page.addPackButton.isEnabled());
        assertFalse(page.localStickerAdapter.stickers.get(1).isSelected());

        // The started intent wraps the add request in EXTRA_INTENT; the inner intent names the new
        // pack by identifier and the authority of the provider that serves it.
        Intent offer = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivityForResult().intent;
        Intent add = offer.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(pack.getIdentifier(), add.getStringExtra("sticker_pack_id"));
        assertEquals("com.lanvedor.space.animated.stickercontentprovider", add.getStringExtra("sticker_pack_authority"));
    }

    @Test
    public void selectionNeedsThreeAndStopsAtThirty() throws Exception {
        // 31 names, one more than the cap; they exist only as cache entries, with no files.
        String[] names = new String[31];
        for (int i = 0; i < names.length; i++) {
            names[i] = "s" + i + ".webp";
        }
        StickerRepository.getInstance().addToCache("download_sticker", (Object[]) names);
        ActivityController<CreatePackActivity> controller = Robolectric.buildActivity(CreatePackActivity.class).setup();
        idle(50);
        CreatStickerPackFragment page = page(controller.get(), 0);
        row(page.localStickerRecyclerView, 1).performClick();
        row(page.localStickerRecyclerView, 2).performClick();
        // Two selected stickers are not enough; tapping row 2 again deselects it, leaving 1/30.
        assertFalse(page.addPackButton.isEnabled());
        row(page.localStickerRecyclerView, 2).performClick();
        assertEquals("1/30", page.selectCountTextView.getText().toString());
        // Rows 2 to 31 are 30 taps: the count reaches 30 at row 30, and the tap on row 31 is
        // refused because the cap is reached.
        for (int position = 2; position <= 31; position++) {
            row(page.localStickerRecyclerView, position).performClick();
        }
        assertEquals("30/30", page.selectCountTextView.getText().toString());
        assertFalse(page.localStickerAdapter.stickers.get(31).isSelected());
        assertTrue(page.addPackButton.isEnabled());

        // back on the page (as from the sticker editor) the list reloads and the choice stays
        controller.pause().resume();
        assertEquals(View.VISIBLE, row(page.localStickerRecyclerView, 2).findViewById(R.id.select_img).getVisibility());
        assertTrue(page.localStickerAdapter.stickers.get(2).isSelected());
        assertEquals("30/30", page.selectCountTextView.getText().toString());
    }

    @Test
    public void longPressShowsAStickerThatCanBeDeleted() throws Exception {
        downloaded("download_sticker", "a.webp", "b.webp", "c.webp");
        CreatStickerPackFragment page = page(open(null), 0);
        for (int position = 1; position <= 3; position++) {
            row(page.localStickerRecyclerView, position).performClick();
        }
        // The newest comes first (c, b, a), so row 2 is b.webp, which the long press previews and
        // the delete removes.
        row(page.localStickerRecyclerView, 2).performLongClick();
        assertEquals(View.VISIBLE, page.longPressContainer.getVisibility());
        page.getView().findViewById(R.id.delete_btn).performClick();
        assertEquals(View.GONE, page.longPressContainer.getVisibility());
        // The add tile plus two stickers leaves 3 rows; the file and its cache entry are removed
        // too.
        assertEquals(3, page.localStickerAdapter.getItemCount());
        assertFalse(new File(MainApplication.instance.getFilesDir(), "b.webp").exists());
        assertEquals(2, StickerRepository.getInstance().getCacheInfo("download_sticker").size());
        // the deleted sticker leaves the selection, too few are left for a pack
        assertEquals("2/30", page.selectCountTextView.getText().toString());
        assertFalse(page.addPackButton.isEnabled());
    }

    @Test
    public void animatedPageListsAnimatedStickersWithoutTheBundledOnes() throws Exception {
        // default_ani_sticker_0.webp is a bundled name and is left off the page, so only x.webp
        // shows, at index 0 because this page has no add tile.
        StickerRepository.getInstance().addToCache("download_ani_sticker", "default_ani_sticker_0.webp", "x.webp");
        CreatePackActivity activity = open(null);
        ArrayList<View> titles = new ArrayList<>();
        // The tab is found by its visible text and clicked to switch the pager to page 1.
        activity.magicIndicator.findViewsWithText(titles, "Animated", View.FIND_VIEWS_WITH_TEXT);
        titles.get(0).performClick();
        assertEquals(1, activity.viewPager.getCurrentItem());
        CreatStickerPackFragment page = page(activity, 1);
        assertEquals(1, page.localStickerAdapter.getItemCount());
        assertEquals("x.webp", page.localStickerAdapter.stickers.get(0).getStickerName());
        // The animated page fills in the pack name by default.
        assertEquals("Animated Sticker", page.packNameEditText.getText().toString());
        activity.findViewById(R.id.tv_back).performClick();
        assertTrue(activity.isFinishing());
    }
}

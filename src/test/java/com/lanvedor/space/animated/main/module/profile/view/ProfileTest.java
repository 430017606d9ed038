/*
 * Exercises the main screen's profile tab and the local pack screen it opens, using the packs
 * seeded at app start. The first test reads the header counts and follows a pack row into
 * LocalStickerPackActivity. The other two feed lists and packs in directly and bind view holders
 * by hand. They check that a holder rebound to another item clears what its earlier binding set.
 */
package com.lanvedor.space.animated.main.module.profile.view;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvedor.space.animated.AppTest;
import com.lanvedor.space.animated.R;
import com.lanvedor.space.animated.main.MainActivity;
import com.lanvedor.space.animated.main.module.profile.view.widget.ProfileAdapter;
import com.lanvedor.space.animated.main.pack.Sticker;
import com.lanvedor.space.animated.main.pack.StickerPack;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import profilewidget.ProfileViewHolder;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The profile page lists the bundled packs, and a pack opens with its stickers. */
public class ProfileTest extends AppTest {

    @Test
    public void profileListsTheSeededPacksAndOpensOne() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_profile).performClick();
        idle(100);
        ProfileFragment profile = (ProfileFragment) main.profileFragment;
        RecyclerView list = profile.recyclerView;
        // Three rows: a header at position 0 followed by the two seeded packs.
        assertEquals(3, list.getAdapter().getItemCount());
        RecyclerView.ViewHolder header = list.findViewHolderForAdapterPosition(0);
        assertEquals("3 stickers", ((TextView) header.itemView.findViewById(R.id.sticker_count_tv)).getText().toString());
        assertEquals("2 packs", ((TextView) header.itemView.findViewById(R.id.pack_count_tv)).getText().toString());

        // Drops starts made during MainActivity setup, so the next started activity is the one the
        // row tap causes.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // Position 2 is the second pack, the one whose identifier is checked below.
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(LocalStickerPackActivity.class.getName(), open.getComponent().getClassName());

        // Built with the tap's intent, so the pack it carries is the one loaded.
        LocalStickerPackActivity packScreen = Robolectric.buildActivity(LocalStickerPackActivity.class, open).setup().get();
        StickerPack pack = packScreen.pack;
        assertEquals("my_space_ani_stickers", pack.getIdentifier());
        assertEquals(pack.getName(), packScreen.nameTv.getText().toString());
        assertEquals(3, packScreen.thumbRecycler.getAdapter().getItemCount());
    }

    /** A static pack of two stickers, as pack creation makes one. */
    private static StickerPack packOfTwo() {
        // Only two stickers, so a row showing this pack has nothing for a third preview.
        ArrayList<Sticker> stickers = new ArrayList<>();
        stickers.add(new Sticker("a.webp", Collections.emptyList()));
        stickers.add(new Sticker("b.webp", Collections.emptyList()));
        return new StickerPack("Two", "a.png", stickers, false);
    }

    /** The list shows again once packs come back after none, and a reused row drops the previews of the pack it showed before. */
    @Test
    public void listComesBackAfterEmptyAndReusedRowsShowOnlyTheirPack() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_profile).performClick();
        idle(100);
        ProfileFragment profile = (ProfileFragment) main.profileFragment;
        // Item 1 is the first pack after the header row.
        StickerPack three = (StickerPack) profile.profileAdapter.items.get(1);
        // An empty list hides the recycler; the next non-empty update must show it again.
        profile.updateList(new ArrayList());
        assertEquals(View.GONE, profile.recyclerView.getVisibility());
        profile.updateList(new ArrayList<>(Arrays.asList(three, packOfTwo())));
        assertEquals(View.VISIBLE, profile.recyclerView.getVisibility());

        ProfileAdapter adapter = profile.profileAdapter;
        // One holder of position 1's view type, rebound to position 2 below as a recycled row
        // would be.
        ProfileViewHolder row = (ProfileViewHolder) adapter.createViewHolder(profile.recyclerView, adapter.getItemViewType(1));
        adapter.bindViewHolder(row, 1);
        // The first pack fills the third preview; rebinding the same holder to the two-sticker
        // pack must clear that controller.
        assertNotNull(row.thirdPreview.getController());
        adapter.bindViewHolder(row, 2);
        assertNull(row.thirdPreview.getController());
    }

    /** Opened without a pack, the screen has nothing to delete; a static pack's add tile, reused for a sticker, adds nothing. */
    @Test
    public void packScreenWithoutAPackAndReusedAddTile() {
        // No intent extras, so no pack is loaded.
        LocalStickerPackActivity screen = Robolectric.buildActivity(LocalStickerPackActivity.class).setup().get();
        assertEquals(View.GONE, screen.deleteButton.getVisibility());

        screen.detailAdapter.setStickerPack(packOfTwo());
        // View type 0 is the add tile shown at position 0.
        RecyclerView.ViewHolder tile = screen.detailAdapter.createViewHolder(screen.thumbRecycler, 0);
        screen.detailAdapter.bindViewHolder(tile, 0);
        assertTrue(tile.itemView.hasOnClickListeners());
        // Position 1 is a sticker; rebinding the same holder must drop the click listener the add
        // tile set.
        screen.detailAdapter.bindViewHolder(tile, 1);
        assertFalse(tile.itemView.hasOnClickListeners());
    }
}

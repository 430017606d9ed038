package com.lanvedor.space.animated.main.module.profile.view;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvedor.space.animated.AppTest;
import com.lanvedor.space.animated.R;
import com.lanvedor.space.animated.main.MainActivity;
import com.lanvedor.space.animated.main.pack.StickerPack;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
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
        assertEquals(3, list.getAdapter().getItemCount());
        RecyclerView.ViewHolder header = list.findViewHolderForAdapterPosition(0);
        assertEquals("3 stickers", ((TextView) header.itemView.findViewById(R.id.sticker_count_tv)).getText().toString());
        assertEquals("2 packs", ((TextView) header.itemView.findViewById(R.id.pack_count_tv)).getText().toString());

        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(LocalStickerPackActivity.class.getName(), open.getComponent().getClassName());

        LocalStickerPackActivity packScreen = Robolectric.buildActivity(LocalStickerPackActivity.class, open).setup().get();
        StickerPack pack = packScreen.pack;
        assertEquals("my_space_ani_stickers", pack.getIdentifier());
        assertEquals(pack.getName(), packScreen.nameTv.getText().toString());
        assertEquals(3, packScreen.thumbRecycler.getAdapter().getItemCount());
    }
}

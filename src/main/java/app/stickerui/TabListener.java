/*
 * Reacts to the sticker page's sub-tag tabs. Selecting a tab reads the tag text from the tab's
 * custom view, makes it the only selected tag on the fragment's titleInfo, and asks the fragment's
 * page loader for a new query with that titleInfo. Unselect and reselect do nothing, so tapping
 * the current tab again does not reload.
 */
package app.stickerui;

import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.lanvedor.space.animated.R;
import com.lanvedor.space.animated.main.module.sticker.StickerFragment;

import java.util.ArrayList;

/** Sub-tag tabs of a sticker page: the chosen tag filters the list, which reloads from the top. */
public final class TabListener implements TabLayout.OnTabSelectedListener {
    public final StickerFragment fragment;

    public TabListener(StickerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // A tab without a custom view, or a fragment whose titleInfo is not yet set, gives no tag
        // to filter by, so the selection is ignored.
        if (tab.getCustomView() == null || fragment.titleInfo == null) {
            return;
        }
        ArrayList<String> tags = new ArrayList<>();
        // The selection is replaced, not added to: the list always holds this one tag.
        tags.add(((TextView) tab.getCustomView().findViewById(R.id.tag_tv)).getText().toString());
        fragment.titleInfo.setSelectedTags(tags);
        // Ads are cleared and the loading view is shown before the query starts.
        fragment.adapter.clearAds();
        fragment.loadingIndicator.setVisibility(android.view.View.VISIBLE);
        // The loader receives titleInfo itself, so the tag set above is what the query filters by.
        fragment.pageLoader.queryStickers(fragment.titleInfo, true);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}

/*
 * The kind chosen at construction decides the action. Kind 1 starts GameContainerActivity with a
 * URL from remote config. Every other kind hides the network error view, fetches the categories
 * again and reloads the current page when it is a ready StickerFragment.
 */
package listener;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.lanvedor.space.animated.main.module.game.GameContainerActivity;
import com.lanvedor.space.animated.main.module.sticker.StickerFragment;
import com.lanvedor.space.animated.main.module.sticker.StickerViewFragment;

import remote.LocaleSource;

/** Buttons of the sticker tabs screen: 0 retry after a network error, 1 open the game. */
public final class ClickListener implements View.OnClickListener {
    public final StickerViewFragment fragment;
    public final int kind;

    public ClickListener(StickerViewFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        if (kind == 1) {
            Intent intent = new Intent(fragment.getActivity(), GameContainerActivity.class);
            // getString returns an empty string for an absent key, so the extra is then empty
            // rather than null.
            intent.putExtra("url", LocaleSource.getInstance().getString("pbn_g_url"));
            fragment.startActivity(intent);
            return;
        }
        fragment.networkStatusView.setVisibility(View.GONE);
        fragment.fetchCategories();
        Fragment page = fragment.pagerAdapter.getItem(fragment.viewPager.getCurrentItem());
        // Only the page now on screen is reloaded; a StickerFragment that is not ready is skipped,
        // and instanceof is also false for null.
        if (page instanceof StickerFragment && ((StickerFragment) page).ready) {
            ((StickerFragment) page).reloadStickers();
        }
    }
}

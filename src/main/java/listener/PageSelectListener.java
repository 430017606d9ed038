/*
 * Only page selection does work here; the scroll callbacks are empty. For the two page types it
 * knows, the listener sets loaded before anything else. It then either loads at once or leaves
 * loadPending for the page. Pages of any other type are ignored.
 */
package listener;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.lanvedor.space.animated.main.module.sticker.StickerFragment;
import com.lanvedor.space.animated.main.module.sticker.StickerViewFragment;
import com.lanvedor.space.animated.main.module.sticker.TelegramStickerFragment;

/**
 * Loads a tab's list the first time its page is selected; a page whose view does not exist yet
 * is marked to load once it does (loadPending).
 */
public final class PageSelectListener implements ViewPager.OnPageChangeListener {
    public final StickerViewFragment fragment;

    public PageSelectListener(StickerViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageSelected(int position) {
        // Skips positions the adapter no longer has, e.g. position 3 when getCount returns 3, so
        // getItem is never asked for a missing page.
        if (position >= fragment.pagerAdapter.getCount()) {
            return;
        }
        Fragment page = fragment.pagerAdapter.getItem(position);
        if (page instanceof StickerFragment) {
            StickerFragment sticker = (StickerFragment) page;
            if (!sticker.loaded) {
                // Set before loading, so selecting the same page again never starts a second load.
                sticker.loaded = true;
                if (sticker.ready) {
                    sticker.reloadStickers();
                } else {
                    // loaded is already true here, so this flag is the only thing that makes the
                    // deferred load happen.
                    sticker.loadPending = true;
                }
            }
        } else if (page instanceof TelegramStickerFragment) {
            TelegramStickerFragment telegram = (TelegramStickerFragment) page;
            if (!telegram.loaded) {
                // Same once-only rule as for StickerFragment, but readiness is checked with
                // viewCreated.
                telegram.loaded = true;
                if (telegram.viewCreated) {
                    telegram.loadStickers(false);
                } else {
                    telegram.loadPending = true;
                }
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}

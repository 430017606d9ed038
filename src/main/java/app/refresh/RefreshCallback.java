/*
 * Handles the load-more gesture of the refresh layout for a StickerFragment by asking its page
 * loader for more stickers of the fragment's title.
 */
package app.refresh;

import androidx.annotation.NonNull;

import com.lanvedor.space.animated.main.module.sticker.StickerFragment;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

/** Load-more of a sticker page: the next page after the stored cursor. */
public final class RefreshCallback implements OnLoadMoreListener {
    public final StickerFragment fragment;
    public final int kind;

    public RefreshCallback(StickerFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // titleInfo is read when the gesture fires, so a title changed on the fragment applies to
        // the next load-more.
        fragment.pageLoader.queryStickers(fragment.titleInfo, false);
    }
}

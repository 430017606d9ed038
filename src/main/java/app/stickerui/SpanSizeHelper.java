package app.stickerui;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvedor.space.animated.main.module.search.MySearchActivity;
import com.lanvedor.space.animated.main.module.search.SearchActivity;
import com.lanvedor.space.animated.main.module.sticker.StickerFragment;
import com.lanvedor.space.animated.main.module.sticker.StickerRelDetailActivity;

/**
 * Grid spans of the app's two-column lists: items of view type 0 or 1 (stickers, words) take
 * one column; headers, ads and the Google Play row take the whole row.
 */
public final class SpanSizeHelper extends GridLayoutManager.SpanSizeLookup {
    public final Object host;

    public SpanSizeHelper(Object host) {
        this.host = host;
    }

    private RecyclerView.Adapter adapter() {
        if (host instanceof StickerFragment) {
            return ((StickerFragment) host).adapter;
        } else if (host instanceof StickerRelDetailActivity) {
            return ((StickerRelDetailActivity) host).relatedAdapter;
        } else if (host instanceof SearchActivity) {
            return ((SearchActivity) host).historyAdapter;
        }
        return ((MySearchActivity) host).historyAdapter;
    }

    @Override
    public int getSpanSize(int position) {
        return adapter().getItemViewType(position) <= 1 ? 1 : 2;
    }
}

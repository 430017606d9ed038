package packwidget;

import android.view.View;

import com.lanvedor.space.animated.main.module.pack.entity.LocalSticker;
import com.lanvedor.space.animated.main.module.pack.view.CreatStickerPackFragment;
import com.lanvedor.space.animated.main.module.pack.view.widget.LocalStickerAdapter;

import app.dispatch.ConnectorSource;

/**
 * Tap on a sticker offered for a new pack: the "add" tile opens the sticker editor (its result,
 * request 66, adds the new sticker); any other sticker is picked or unpicked, at most 30.
 */
public final class StickerClickListener implements View.OnClickListener {
    public final LocalStickerAdapter adapter;
    public final LocalSticker sticker;
    public final LocalStickerViewHolder holder;
    public final int position;

    public StickerClickListener(LocalStickerAdapter adapter, LocalSticker sticker, LocalStickerViewHolder holder, int position) {
        this.adapter = adapter;
        this.sticker = sticker;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        CreatStickerPackFragment fragment = adapter.packFragment;
        if ("sticker_local_add_id".equals(sticker.getStickerName())) {
            // The result comes back to CreatePackActivity, which hands it to its pages.
            ConnectorSource source = new ConnectorSource(v.getContext());
            source.path = "/module/edit/sticker";
            source.type = "type_activity";
            source.navigate(66, fragment.getActivity());
            return;
        }
        if (!sticker.isSelected() && fragment.selectedStickers.size() >= 30) {
            return;
        }
        sticker.setSelected(!sticker.isSelected());
        fragment.toggleSticker(sticker);
        adapter.notifyItemChanged(position);
    }
}

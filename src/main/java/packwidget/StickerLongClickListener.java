/*
 * Long press on a sticker in the pack-creation list.
 */
package packwidget;

import android.view.View;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.lanvedor.space.animated.main.module.pack.entity.LocalSticker;
import com.lanvedor.space.animated.main.module.pack.view.CreatStickerPackFragment;
import com.lanvedor.space.animated.main.module.pack.view.widget.LocalStickerAdapter;

import app.util2.ChannelJsonUtils;

/** Long press on a downloaded sticker: shows it large, with its delete button. */
public final class StickerLongClickListener implements View.OnLongClickListener {
    public final LocalStickerAdapter adapter;
    public final int position;
    public final LocalSticker sticker;

    public StickerLongClickListener(LocalStickerAdapter adapter, int position, LocalSticker sticker) {
        this.adapter = adapter;
        this.position = position;
        this.sticker = sticker;
    }

    @Override
    public boolean onLongClick(View v) {
        if ("sticker_local_add_id".equals(sticker.getStickerName())) {
            // Returning false leaves the press unconsumed, so the add tile gets no preview.
            return false;
        }
        CreatStickerPackFragment fragment = adapter.packFragment;
        // Records which sticker the preview is showing.
        fragment.selectedSticker = sticker;
        // The URI comes from ChannelJsonUtils.downloadUri for the sticker name. Auto-play makes
        // animated stickers move in the large view.
        fragment.previewImage.setController(Fresco.newDraweeControllerBuilder()
                .setUri(ChannelJsonUtils.downloadUri(sticker.getStickerName())).setAutoPlayAnimations(true).build());
        fragment.longPressContainer.setVisibility(View.VISIBLE);
        // Returning true consumes the long press, so Android does not also deliver a normal click
        // to the item.
        return true;
    }
}

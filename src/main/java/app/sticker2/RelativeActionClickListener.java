/*
 * Forwards a tap to startShare on the adapter's detail activity.
 */
package app.sticker2;

import android.view.View;

import com.lanvedor.space.animated.main.module.sticker.StickerRelDetailActivity;
import com.lanvedor.space.animated.main.module.sticker.widget.RelativeStickerAdapter;

public final class RelativeActionClickListener implements View.OnClickListener {

    public final RelativeStickerAdapter adapter;

    public RelativeActionClickListener(RelativeStickerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // The activity is read when the tap happens, so if the adapter has no activity at that
        // moment, the tap does nothing.
        StickerRelDetailActivity a = adapter.detailActivity;
        if (a != null) {
            a.startShare();
        }
    }
}

/*
 * Behaves exactly like RelativeActionClickListener: a tap calls startShare on the adapter's detail
 * activity, and nothing happens when none is attached.
 */
package app.sticker2;

import android.view.View;

import com.lanvedor.space.animated.main.module.sticker.StickerRelDetailActivity;
import com.lanvedor.space.animated.main.module.sticker.widget.RelativeStickerAdapter;

public final class RelativeRefreshClickListener implements View.OnClickListener {

    public final RelativeStickerAdapter adapter;

    public RelativeRefreshClickListener(RelativeStickerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        StickerRelDetailActivity a = adapter.detailActivity;
        if (a != null) {
            a.startShare();
        }
    }
}

/*
 * Opens the configured Google Play URL through PreferenceStore.openUrl, using the adapter's detail
 * activity as the context.
 */
package app.sticker2;

import android.text.TextUtils;
import android.view.View;

import com.lanvedor.space.animated.main.module.sticker.StickerRelDetailActivity;
import com.lanvedor.space.animated.main.module.sticker.widget.RelativeStickerAdapter;

import app.config.AppConfig;
import app.sticker.util2.PreferenceStore;

public final class RelativeShareClickListener implements View.OnClickListener {

    public final RelativeStickerAdapter adapter;

    public RelativeShareClickListener(RelativeStickerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        StickerRelDetailActivity a = adapter.detailActivity;
        if (a != null) {
            String url = AppConfig.getInstance().getGooglePlayUrl();
            // TextUtils.isEmpty covers both null and "", so a missing URL, like a missing
            // activity, makes the tap do nothing.
            if (!TextUtils.isEmpty(url)) {
                PreferenceStore.openUrl(url, a);
            }
        }
    }
}

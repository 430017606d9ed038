/*
 * Opens the configured Google Play URL through PreferenceStore.openUrl, using the activity of the
 * hosting StickerFragment.
 */
package app.sticker2;

import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.lanvedor.space.animated.main.module.sticker.StickerFragment;
import com.lanvedor.space.animated.main.module.sticker.widget.OnlineStickerAdapter;

import app.config.AppConfig;
import app.sticker.util2.PreferenceStore;

public final class ShareStickerClickListener implements View.OnClickListener {

    public final OnlineStickerAdapter adapter;

    public ShareStickerClickListener(OnlineStickerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        ListHost cb = adapter.listener;
        if (cb != null) {
            String url = AppConfig.getInstance().getGooglePlayUrl();
            // The ListHost must be a StickerFragment, and that fragment's activity must be an
            // AppCompatActivity; otherwise these casts throw a ClassCastException. With an empty
            // or null URL the tap does nothing.
            StickerFragment f = (StickerFragment) cb;
            if (!TextUtils.isEmpty(url)) {
                PreferenceStore.openUrl(
                    url,
                    (AppCompatActivity) f.getActivity()
                );
            }
        }
    }
}

/*
 * The URL is read from AppConfig on every tap, not when the list is built.
 */
package profilewidget;

import android.text.TextUtils;
import android.view.View;

import com.lanvedor.space.animated.main.module.profile.view.widget.ProfileAdapter;

import app.config.AppConfig;
import app.sticker.util2.PreferenceStore;

/** The "more stickers" row: opens its Play Store link. */
public final class GooglePlayClickListener implements View.OnClickListener {
    public final ProfileAdapter adapter;

    public GooglePlayClickListener(ProfileAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        String url = AppConfig.getGooglePlayUrl();
        // TextUtils.isEmpty is true for both null and "", so without a configured URL the tap does
        // nothing.
        if (!TextUtils.isEmpty(url)) {
            PreferenceStore.openUrl(url, v.getContext());
        }
    }
}

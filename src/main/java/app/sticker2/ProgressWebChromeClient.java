/*
 * Fades a WebView to full opacity over 300 ms the first time its progress reaches 100. The loaded
 * flag stops later reports of 100 from replaying the animation.
 */
package app.sticker2;

import android.view.animation.DecelerateInterpolator;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public final class ProgressWebChromeClient extends WebChromeClient {

    public boolean loaded;

    @Override
    public void onProgressChanged(WebView v, int progress) {
        if (progress != 100 || loaded) return;
        loaded = true;
        v.animate()
            .alpha(1.0F)
            .setDuration(300L)
            .setInterpolator(new DecelerateInterpolator())
            .start();
    }
}

// Stands in for Unity Ads' SCAR Utils.runOnUiThread as named here (g2.StickerDownloader): posts work to
// the main thread.
package g2;

import android.os.Handler;
import android.os.Looper;

public final class StickerDownloader {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void post(Runnable runnable) {
        MAIN.post(runnable);
    }
}

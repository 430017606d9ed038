/*
 * Counts image-load failures in the shared AppConfig failCount. The check caps it at 6, so a
 * seventh failure leaves it at 6.
 */
package app.sticker2;

import com.facebook.drawee.controller.BaseControllerListener;

import app.config.AppConfig;

public final class ImageLoadFailListener extends BaseControllerListener {

    @Override
    public void onFailure(String id, Throwable err) {
        super.onFailure(id, err);
        if (AppConfig.getInstance().failCount < 6) {
            AppConfig.getInstance().failCount += 1;
        }
    }
}

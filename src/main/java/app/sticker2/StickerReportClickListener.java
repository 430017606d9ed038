/*
 * Opens the report screen for an online sticker. It routes to "/module/report" as an activity and
 * passes a bundle under "report" that holds type 3 and the sticker id as "repId".
 */
package app.sticker2;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.lanvedor.space.animated.main.MainApplication;
import com.lanvedor.space.animated.main.bean.StickerInfo;
import com.lanvedor.space.animated.main.module.sticker.widget.OnlineStickerAdapter;

import app.dispatch.ConnectorSource;

public final class StickerReportClickListener implements View.OnClickListener {

    public final OnlineStickerAdapter adapter;
    public final StickerInfo stickerInfo;

    public StickerReportClickListener(OnlineStickerAdapter adapter, StickerInfo stickerInfo) {
        this.adapter = adapter;
        this.stickerInfo = stickerInfo;
    }

    @Override
    public void onClick(View v) {
        // The listener is only checked for null and is not used otherwise. Without a listener the
        // tap does nothing.
        if (adapter.listener != null) {
            Bundle b = new Bundle();
            b.putInt("type", 3);
            StickerInfo sticker = stickerInfo;
            // When the sticker id is null or empty, nothing is opened.
            if (!TextUtils.isEmpty(sticker.getId())) {
                b.putString("repId", sticker.getId());
                ConnectorSource c =
                    new ConnectorSource(MainApplication.instance);
                c.path = "/module/report";
                c.type = "type_activity";
                c.extras.putBundle("report", b);
                c.navigate();
            }
        }
    }
}

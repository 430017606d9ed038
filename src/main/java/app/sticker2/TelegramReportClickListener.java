/*
 * Opens the report screen for a Telegram pack. It routes to "/module/report" as an activity and
 * passes a bundle under "report" that holds type 4 and the pack id as "repId".
 */
package app.sticker2;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.lanvedor.space.animated.main.MainApplication;
import com.lanvedor.space.animated.main.bean.TelStickerInfo;
import com.lanvedor.space.animated.main.module.sticker.widget.TelOnlineStickerAdapter;

import app.dispatch.ConnectorSource;

public final class TelegramReportClickListener implements View.OnClickListener {

    public final TelOnlineStickerAdapter adapter;
    public final TelStickerInfo sticker;

    public TelegramReportClickListener(
        TelOnlineStickerAdapter adapter,
        TelStickerInfo sticker
    ) {
        this.adapter = adapter;
        this.sticker = sticker;
    }

    @Override
    public void onClick(View v) {
        // The listener is only checked for null and is not used otherwise. Without a listener the
        // tap does nothing.
        if (adapter.listener != null) {
            Bundle b = new Bundle();
            b.putInt("type", 4);
            TelStickerInfo info = sticker;
            // When the pack id is null or empty, nothing is opened.
            if (!TextUtils.isEmpty(info.getId())) {
                b.putString("repId", info.getId());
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

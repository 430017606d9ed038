/*
 * Submits a report from ReportActivity. It swaps the reason list for a loading indicator and acts
 * according to the activity's report type. It then posts an AddBlackEvent on EventBus carrying the
 * id. Three seconds later it posts code 12 to the main thread.
 */
package app.sticker2;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import com.lanvedor.space.animated.main.bean.AddBlackEvent;
import com.lanvedor.space.animated.main.module.sticker.ReportActivity;
import com.lanvedor.space.animated.main.module.sticker.widget.ReportAdapter;

import org.greenrobot.eventbus.EventBus;
import app.dispatch.DispatchRunnable;
import app.sticker3.StickerRepository;

public final class ReportSubmitClickListener implements View.OnClickListener {

    public final ReportAdapter adapter;

    public ReportSubmitClickListener(ReportAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        ReportListener l = adapter.callback;
        if (l != null) {
            // adapter.callback must be a ReportActivity, because it is cast here and cast again
            // below.
            ReportActivity a = (ReportActivity) l;
            a.reasonContainer.setVisibility(View.INVISIBLE);
            a.loadingIndicator.setVisibility(View.VISIBLE);
        } else {
            return;
        }

        AddBlackEvent e = new AddBlackEvent();
        ReportActivity a = (ReportActivity) adapter.callback;
        int type = a.type;
        // Types 1 and 3 call reportSticker and send the id as a sticker id. Types 2 and 4 add the
        // id to the black_list_sticker cache and send it as a tel id. Any other type posts an
        // event with neither id set.
        if (type == 1 || type == 3) {
            a.reportSticker();
            e.setStickerId(a.reportId);
        } else if (type == 2 || type == 4) {
            // An empty id skips the cache but is still placed on the event.
            if (!TextUtils.isEmpty(a.reportId)) {
                StickerRepository.getInstance().addToCache("black_list_sticker", a.reportId);
            }
            e.setTelId(a.reportId);
        }
        EventBus.getDefault().post(e);
        Handler h = new Handler(Looper.getMainLooper());
        h.postDelayed(new DispatchRunnable(a, 12), 3000L);
    }
}

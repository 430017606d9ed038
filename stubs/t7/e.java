// Stands in for SmartRefreshLayout's OnRefreshListener as R8 merged it into StickerRepository (t7.e): a pull to
// refresh reaches onRefresh (kind 16, the sticker list) or, for kind 17, t7.d's resetView (the Telegram list).
package t7;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public interface e extends OnRefreshListener {
    void onRefresh();

    @Override
    default void onRefresh(RefreshLayout refreshLayout) {
        if (((app.sticker3.StickerRepository) this).kind == 17) {
            ((d) this).resetView();
        } else {
            onRefresh();
        }
    }
}

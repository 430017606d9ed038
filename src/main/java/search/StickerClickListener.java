/*
 * The item's type decides the screen: an STinfo is converted with STinfo.convert2Sticker and
 * opened through SearchActivity's static opener, and every other item goes to MySearchActivity's
 * opener.
 */
package search;

import android.view.View;

import com.lanvedor.space.animated.main.bean.STinfo;
import com.lanvedor.space.animated.main.bean.StickerInfo;
import com.lanvedor.space.animated.main.module.search.MySearchActivity;
import com.lanvedor.space.animated.main.module.search.SearchActivity;

/** Opens the detail screen of a search result (a server result, STinfo, or a StickerInfo). */
public final class StickerClickListener implements View.OnClickListener {
    public final Object adapter;
    public final Object item;

    public StickerClickListener(Object adapter, Object item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        if (item instanceof STinfo) {
            SearchActivity.openStickerDetail(STinfo.convert2Sticker((STinfo) item));
        } else {
            // Any item that is not an STinfo is cast to StickerInfo, including null, since
            // instanceof is false for null.
            MySearchActivity.openStickerDetail((StickerInfo) item);
        }
    }
}

/*
 * Callback invoked with the position and TitleInfo of a tapped tab.
 */
package app.sticker2;

import com.lanvedor.space.animated.main.bean.TitleInfo;

public interface TitleSelectListener {

    void onTitleSelected(int position, TitleInfo info);
}

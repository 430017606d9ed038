/*
 * When a title tab is tapped, reports the tab's position and its TitleInfo to the adapter's
 * listener. The position is fixed when the listener is created.
 */
package app.sticker2;

import android.view.View;

public final class TitleClickListener implements View.OnClickListener {

    public final TitlePagerAdapter adapter;
    public final int position;

    public TitleClickListener(TitlePagerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Object l = adapter.listener;
        if (l != null) {
            ((TitleSelectListener) l).onTitleSelected(position, adapter.titles.get(position));
        }
    }
}

// Stand-in for BottomBar (com.roughike:bottom-bar, not served by the registry): a row of tabs read
// from the tab XML resource named by the layout attribute bb_tabXmlResource
// (<tabs><tab id="@+id/..." title="..." icon="@drawable/..."/></tabs>).
package com.roughike.bottombar;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/** One tab: its icon over its title; the selected tab is drawn opaque, the others faded. */
public class BottomBarTab extends LinearLayout {
    final ImageView iconView;
    final TextView titleView;
    /** Internals that the bar's deferred badge update reads: the titleless flag and the badge. */
    public boolean r_2;
    public BottomBarBadge d;

    BottomBarTab(Context context, int id, Drawable icon, CharSequence title) {
        super(context);
        setId(id);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        iconView = new ImageView(context);
        iconView.setImageDrawable(icon);
        titleView = new TextView(context);
        titleView.setText(title);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        titleView.setGravity(Gravity.CENTER);
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics());
        addView(iconView, new LayoutParams(size, size));
        addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        setActive(false);
    }

    void setActive(boolean active) {
        setSelected(active);
        setAlpha(active ? 1f : 0.6f);
    }
}

// Stand-in for BottomBar's badge (com.roughike:bottom-bar, not served by the registry; members under
// the names its callers use): a small counter drawn over the top-right corner of its tab.
package com.roughike.bottombar;

import android.content.Context;
import android.widget.TextView;

public class BottomBarBadge extends TextView {
    public BottomBarBadge(Context context) {
        super(context);
    }

    /** Places the badge over the tab's top-right corner. */
    public void a(BottomBarTab tab) {
        setX(tab.getX() + tab.getWidth() - getWidth());
        setY(tab.getY());
    }

    /** Draws the badge above its siblings. */
    public void c() {
        bringToFront();
    }
}

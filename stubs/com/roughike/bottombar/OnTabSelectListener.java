// Stand-in for BottomBar (com.roughike:bottom-bar, not served by the registry): a row of tabs read
// from the tab XML resource named by the layout attribute bb_tabXmlResource
// (<tabs><tab id="@+id/..." title="..." icon="@drawable/..."/></tabs>).
package com.roughike.bottombar;

public interface OnTabSelectListener {
    void onTabSelected(int tabId);
}

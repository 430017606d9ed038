// Stand-in for BottomBar (com.roughike:bottom-bar, not served by the registry): a row of tabs read
// from the tab XML resource named by the layout attribute bb_tabXmlResource
// (<tabs><tab id="@+id/..." title="..." icon="@drawable/..."/></tabs>).
package com.roughike.bottombar;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Keeps one tab selected, turning off the old tab and turning on the new one, and tells the
 * listener each time the selection changes. A click on a tab goes to the interceptor first, which
 * can refuse the change. Unlike the library, it reads only the id, title and icon of each tab,
 * ignoring attributes such as colours and badges. It also has no reselection listener, no
 * animations, and keeps no saved state across configuration changes.
 */
public class BottomBar extends LinearLayout {
    private final List<BottomBarTab> tabs = new ArrayList<>();
    private int currentPosition = -1;
    private OnTabSelectListener onTabSelectListener;
    private TabSelectionInterceptor tabSelectionInterceptor;

    public BottomBar(Context context) {
        this(context, null);
    }

    public BottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                if ("bb_tabXmlResource".equals(attrs.getAttributeName(i))) {
                    setItems(attrs.getAttributeResourceValue(i, 0));
                }
            }
        }
    }

    /** Replaces the tabs with those of the tab XML resource; the first becomes selected. */
    public void setItems(int xmlRes) {
        removeAllViews();
        tabs.clear();
        currentPosition = -1;
        Resources res = getResources();
        try (XmlResourceParser parser = res.getXml(xmlRes)) {
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG && "tab".equals(parser.getName())) {
                    int id = parser.getAttributeResourceValue(null, "id", NO_ID);
                    int titleRes = parser.getAttributeResourceValue(null, "title", 0);
                    CharSequence title = titleRes != 0 ? res.getText(titleRes) : parser.getAttributeValue(null, "title");
                    int iconRes = parser.getAttributeResourceValue(null, "icon", 0);
                    BottomBarTab tab = new BottomBarTab(getContext(), id, iconRes != 0 ? getContext().getDrawable(iconRes) : null, title);
                    int position = tabs.size();
                    tab.setOnClickListener(v -> select(position, true));
                    tabs.add(tab);
                    addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
                }
            }
        } catch (XmlPullParserException | IOException e) {
            throw new IllegalStateException("Cannot read the tab XML resource " + res.getResourceName(xmlRes), e);
        }
        if (!tabs.isEmpty()) {
            select(0, false);
        }
    }

    public void setDefaultTab(int tabId) {
        select(positionOf(tabId), false);
    }

    /** The listener is told at once of the tab already selected, then of every change. */
    public void setOnTabSelectListener(OnTabSelectListener listener) {
        onTabSelectListener = listener;
        if (listener != null && currentPosition >= 0) {
            listener.onTabSelected(getCurrentTabId());
        }
    }

    public void setTabSelectionInterceptor(TabSelectionInterceptor interceptor) {
        tabSelectionInterceptor = interceptor;
    }

    public int getCurrentTabId() {
        return currentPosition < 0 ? NO_ID : tabs.get(currentPosition).getId();
    }

    private int positionOf(int tabId) {
        for (int i = 0; i < tabs.size(); i++) {
            if (tabs.get(i).getId() == tabId) {
                return i;
            }
        }
        throw new IllegalArgumentException("No tab with id " + tabId + " (tabs come from bb_tabXmlResource)");
    }

    private void select(int position, boolean byUser) {
        if (position == currentPosition) {
            return;
        }
        int newId = tabs.get(position).getId();
        if (byUser && tabSelectionInterceptor != null
                && tabSelectionInterceptor.shouldInterceptTabSelection(getCurrentTabId(), newId)) {
            return;
        }
        if (currentPosition >= 0) {
            tabs.get(currentPosition).setActive(false);
        }
        currentPosition = position;
        tabs.get(position).setActive(true);
        if (onTabSelectListener != null) {
            onTabSelectListener.onTabSelected(newId);
        }
    }
}

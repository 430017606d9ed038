// Stand-in for MultipleStatusView (com.classic.common:multiple-status-view, not served by the
// registry): a layout that shows either its content children or its empty view. The empty view is
// inflated from the layout in the emptyView layout attribute, else the app's layout "empty_view"
// (the library's default name); a view with id empty_retry_view in it gets the retry listener.
package com.classic.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import java.util.ArrayList;

/**
 * a: the empty view once made, c: its layout, e: the status shown, f: the inflater, g: the retry
 * listener, h: the ids of the status views (all other children are content), i: their layout.
 */
public class MultipleStatusView extends RelativeLayout {
    public static final int STATUS_CONTENT = 0;
    public static final int STATUS_EMPTY = 2;
    public static final RelativeLayout.LayoutParams i =
            new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

    public View a;
    public int c;
    public int e = -1;
    public LayoutInflater f;
    public View.OnClickListener g;
    public final ArrayList<Integer> h = new ArrayList<>();

    public MultipleStatusView(Context context) {
        this(context, null);
    }

    public MultipleStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        f = LayoutInflater.from(context);
        if (attrs != null) {
            for (int k = 0; k < attrs.getAttributeCount(); k++) {
                if ("emptyView".equals(attrs.getAttributeName(k))) {
                    c = attrs.getAttributeResourceValue(k, 0);
                }
            }
        }
        if (c == 0) {
            c = getResources().getIdentifier("empty_view", "layout", context.getPackageName());
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        showContent();
    }

    public void setOnRetryClickListener(View.OnClickListener listener) {
        g = listener;
    }

    public final void showEmpty() {
        e = STATUS_EMPTY;
        if (a == null) {
            a = f.inflate(c, null);
            View retry = a.findViewById(getResources().getIdentifier("empty_retry_view", "id", getContext().getPackageName()));
            if (g != null && retry != null) {
                retry.setOnClickListener(g);
            }
            h.add(a.getId());
            addView(a, 0, i);
        }
        showOnly(a.getId());
    }

    public final void showContent() {
        e = STATUS_CONTENT;
        for (int k = 0; k < getChildCount(); k++) {
            View child = getChildAt(k);
            child.setVisibility(h.contains(child.getId()) ? GONE : VISIBLE);
        }
    }

    private void showOnly(int id) {
        for (int k = 0; k < getChildCount(); k++) {
            View child = getChildAt(k);
            child.setVisibility(child.getId() == id ? VISIBLE : GONE);
        }
    }
}

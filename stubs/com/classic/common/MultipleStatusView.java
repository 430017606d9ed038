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

public class MultipleStatusView extends RelativeLayout {
    private View emptyView;
    private int emptyLayout;
    private final LayoutInflater inflater;
    private View.OnClickListener retryListener;
    /** The ids of the status views; all other children are content. */
    private final ArrayList<Integer> statusViewIds = new ArrayList<>();

    public MultipleStatusView(Context context) {
        this(context, null);
    }

    public MultipleStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflater = LayoutInflater.from(context);
        if (attrs != null) {
            for (int k = 0; k < attrs.getAttributeCount(); k++) {
                if ("emptyView".equals(attrs.getAttributeName(k))) {
                    emptyLayout = attrs.getAttributeResourceValue(k, 0);
                }
            }
        }
        if (emptyLayout == 0) {
            emptyLayout = getResources().getIdentifier("empty_view", "layout", context.getPackageName());
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        showContent();
    }

    public void setOnRetryClickListener(View.OnClickListener listener) {
        retryListener = listener;
    }

    public final void showEmpty() {
        if (emptyView == null) {
            emptyView = inflater.inflate(emptyLayout, null);
            View retry = emptyView.findViewById(getResources().getIdentifier("empty_retry_view", "id", getContext().getPackageName()));
            if (retryListener != null && retry != null) {
                retry.setOnClickListener(retryListener);
            }
            statusViewIds.add(emptyView.getId());
            addView(emptyView, 0, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        showOnly(emptyView.getId());
    }

    public final void showContent() {
        for (int k = 0; k < getChildCount(); k++) {
            View child = getChildAt(k);
            child.setVisibility(statusViewIds.contains(child.getId()) ? GONE : VISIBLE);
        }
    }

    private void showOnly(int id) {
        for (int k = 0; k < getChildCount(); k++) {
            View child = getChildAt(k);
            child.setVisibility(child.getId() == id ? VISIBLE : GONE);
        }
    }
}

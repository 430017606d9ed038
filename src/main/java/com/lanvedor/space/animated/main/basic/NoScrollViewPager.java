/*
 * A ViewPager whose user swiping can be switched off at runtime, either through setNoScroll or by
 * writing the public noScroll flag directly. While the flag is set, both touch hooks return false,
 * so the pager neither intercepts nor consumes gestures. setCurrentItem still changes pages from
 * code either way.
 */
package com.lanvedor.space.animated.main.basic;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class NoScrollViewPager extends ViewPager {

    public boolean noScroll = false;

    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(item);
    }

    public void setNoScroll(boolean noScroll) {
        this.noScroll = noScroll;
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        if (noScroll) {
            return false;
        } else {
            return super.onInterceptTouchEvent(ev);
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent ev) {
        // Returning false leaves the event unconsumed, so it goes back up to the parent views
        // instead of moving the pager.
        if (noScroll)
            return false;
        else
            return super.onTouchEvent(ev);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoScrollViewPager(Context context) {
        super(context);
    }

}

// Stand-in for the InMobi adapter of Google Mobile Ads mediation (not served by the registry).
package com.google.ads.mediation.inmobi;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

/** Takes the touches meant for the InMobi view it holds, so the mediation layer sees the click. */
public class ClickInterceptorRelativeLayout extends RelativeLayout {
    public ClickInterceptorRelativeLayout(Context context) {
        super(context);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return true;
    }
}

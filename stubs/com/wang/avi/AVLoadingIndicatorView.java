// Stand-in for AVLoadingIndicatorView (com.wang.avi:library, not served by the registry): a spinning
// arc, drawn in the indicatorColor layout attribute (white by default), that turns while shown.
package com.wang.avi;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/**
 * Always draws one spinning arc in this stub, unlike AVLoadingIndicatorView, which draws the
 * indicator named by its indicatorName attribute, three pulsing balls by default.
 */
public class AVLoadingIndicatorView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    public AVLoadingIndicatorView(Context context) {
        this(context, null);
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int color = Color.WHITE;
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                if ("indicatorColor".equals(attrs.getAttributeName(i))) {
                    int res = attrs.getAttributeResourceValue(i, 0);
                    color = res != 0 ? context.getColor(res) : Color.parseColor(attrs.getAttributeValue(i));
                }
            }
        }
        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = Math.max(2f, Math.min(getWidth(), getHeight()) / 10f);
        paint.setStrokeWidth(stroke);
        oval.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
        // one turn a second
        float start = (SystemClock.uptimeMillis() % 1000L) * 0.36f;
        canvas.drawArc(oval, start, 270f, false, paint);
        if (isShown()) {
            postInvalidateOnAnimation();
        }
    }
}

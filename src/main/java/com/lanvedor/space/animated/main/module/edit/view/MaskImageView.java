/*
 * A FrameLayout that draws a bitmap stretched over its whole area behind its child views, such as
 * the draggable text labels. Drawing stays off until setBitmap is called.
 */
package com.lanvedor.space.animated.main.module.edit.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import model.TextInfo;

import java.util.ArrayList;

public class MaskImageView extends FrameLayout {
    public Bitmap bitmap;

    private ArrayList<TextInfo> items = new ArrayList<>();


    public MaskImageView(@NonNull Context context) {
        super(context);
    }





    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Drawn after super.onDraw, so any background lies under the bitmap; children are drawn
        // after onDraw, so they appear on top of it.
        if (bitmap != null) {
            int width = this.getWidth();
            int height = this.getHeight();
            // Stretched to the view's full bounds without keeping the aspect ratio, so a bitmap
            // whose ratio differs from the view's is distorted.
            canvas.drawBitmap(bitmap, null, new RectF(0, 0, width, height), null);
        }
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        // A FrameLayout without a background skips onDraw, and onDraw is where the bitmap goes.
        setWillNotDraw(false);
        invalidate();
    }

    public MaskImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MaskImageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

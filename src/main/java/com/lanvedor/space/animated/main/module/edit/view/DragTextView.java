/*
 * A text label that the user can drag over its parent, drop on a delete area to remove, or tap to
 * edit. onTouchEvent moves the view by changing its translation and reports to the MaskPicFragment
 * given as callback, through togglePanel, whether the label is over the delete area. setTextInfo
 * applies a TextInfo's text, colour and font. deleteRect must be set before the first move or up
 * event, because the delete test copies it.
 */
package com.lanvedor.space.animated.main.module.edit.view;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import app.edit.dialog.TextEditDialog;

import model.TextInfo;

import com.lanvedor.space.animated.main.module.edit.MaskPicFragment;

import editor.ColorPickListener;

public class DragTextView extends AppCompatTextView {
    /**
     * Static, so it is shared by every DragTextView; it is reset and rotated again on each touch
     * down.
     */
    public static final Matrix tempMatrix = new Matrix();
    public float downX;
    public float downY;
    public boolean pressed;
    public TextInfo textInfo;
    /**
     * Cached after the first read; 0 means not read yet, so a parent that still has height 0 is
     * read again on each call.
     */
    public int parentHeight = 0;

    public Rect deleteRect;

    public ColorPickListener callback;

    private int getParentHeight() {
        if (parentHeight == 0) {
            View parent = (View) getParent();
            parentHeight = parent.getHeight();
        }
        return parentHeight;
    }

    /**
     * Compares screen rectangles, so deleteRect must be in screen coordinates. The copy is used
     * because intersect changes the rect it is called on.
     */
    public final boolean isOverDeleteRect() {
        int[] location = new int[2];
        getLocationOnScreen(location);
        int width = getWidth();
        int height = getHeight();
        int left = location[0];
        int top = location[1];
        int right = left + width;
        int bottom = top + height;
        if (new Rect(deleteRect).intersect(new Rect(left, top, right, bottom))) {
            return true;
        } else {
            return false;
        }
    }

    public TextInfo getTextInfo() {
        return textInfo;
    }

    public DragTextView(@NonNull Context context) {
        super(context);
    }


    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // 获取手势坐标
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // downX and downY stay fixed for the whole gesture: the translation moves the view
                // under the finger, so each move's local offset is only the motion since the
                // previous event.
                downX = event.getX();
                downY = event.getY();
                tempMatrix.reset();
                tempMatrix.setRotate(getRotation());
                pressed = true;
                return true;
            case MotionEvent.ACTION_MOVE:
                //计算位移
                float movedX = event.getX() - downX;
                float movedY = event.getY() - downY;
                float[] pointToMapping = {movedX, movedY};
                // Event coordinates are local to the rotated view, so rotating the offset by
                // getRotation turns it into movement along the parent's axes before it is added to
                // the translation.
                tempMatrix.mapPoints(pointToMapping);
                //设置位移
                this.setTranslationX(getTranslationX() + pointToMapping[0]);
                this.setTranslationY(getTranslationY() + pointToMapping[1]);
                // More than 20 px past the parent's bottom while over the delete area calls
                // togglePanel(false, true); any other move calls togglePanel(false, false).
                if ((getY() + getHeight() > getParentHeight() + 20) && isOverDeleteRect()) {
                    if (callback != null)
                        ((MaskPicFragment) callback).togglePanel(false, true);
                } else if (callback != null)
                    ((MaskPicFragment) callback).togglePanel(false, false);
                return true;
            case MotionEvent.ACTION_UP:
                int[] location = new int[2];
                this.getLocationOnScreen(location);
                // Dropped more than 20 px past the parent's bottom but outside the delete area,
                // the label snaps back to its untranslated position.
                if (getY() + getHeight() > (getParentHeight() + 20) && !isOverDeleteRect()) {
                    //刷新位置
                    setTranslationX(0);
                    setTranslationY(0);
                } else if (isOverDeleteRect()) {
                    //删除
                    if (callback != null) {
                        MaskPicFragment fragment = (MaskPicFragment) callback;
                        fragment.maskImageView.removeView(this);
                        fragment.textInfos.remove(this);
                    }
                }
                // pressed is set by every down, so the elapsed time decides this: a press held for
                // the tap timeout or longer ends as a drag, restores the panel with
                // togglePanel(true, false) and returns before any edit.
                if (!pressed || event.getEventTime() - event.getDownTime() >= ViewConfiguration.getTapTimeout()) {
                    if (callback != null)
                        ((MaskPicFragment) callback).togglePanel(true, false);
                    pressed = false;
                    return true;
                }
                // A short tap opens the text edit dialog
                if (textInfo != null && !textInfo.readOnly) {
                    if (callback != null) {
                        MaskPicFragment fragment = (MaskPicFragment) callback;
                        fragment.editingTextInfo = getTextInfo();
                        fragment.textDialog = new TextEditDialog(fragment.getActivity(), fragment);
                        fragment.textDialog.textItem = getTextInfo();
                        fragment.textDialog.setOnShowListener(fragment);
                        fragment.textDialog.setOnDismissListener(fragment);
                        fragment.textDialog.show();
                    }
                    // Hidden while the dialog edits the text; setTextInfo makes it visible again.
                    setVisibility(INVISIBLE);
                }
                return true;
        }
        return true;
    }

    public void setDeleteRect(Rect dRect) {
        deleteRect = dRect;
    }

    /**
     * item.color is a colour resource id and item.font a file name under assets/fonts.
     * setTextSize(float) takes scaled pixels, so 45 here follows the user's font scale.
     */
    public void setTextInfo(TextInfo item) {
        setVisibility(VISIBLE);
        setText(item.text);
        setTextColor(this.getContext().getColor(item.color));
        setTextSize(45f);
        setTextAlignment(TEXT_ALIGNMENT_CENTER);
        if (item.font != null) {
            Typeface typeface = Typeface.createFromAsset(this.getContext().getAssets(), "fonts/" + item.font);
            setTypeface(typeface, Typeface.BOLD);
        } else {
            setTypeface(null, Typeface.BOLD);
        }
        textInfo = item;
        requestLayout();
    }

    public void setCallback(ColorPickListener callback) {
        this.callback = callback;
    }

    public DragTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public DragTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

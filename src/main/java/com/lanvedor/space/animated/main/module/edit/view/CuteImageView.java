/*
 * Lets the user outline part of a bitmap by freehand trace, rectangle or oval, then cuts that part
 * out and opens it on the mask editing screen. onDraw fits the bitmap into the view with
 * computeFitRect, keeps that rectangle in bitmapRect, and draws the outline in progress, which
 * onTouchEvent builds from down and move events. On touch up the outline is intersected with
 * bitmapRect and checked by isPathValid. It is then passed to cropBitmapByPath, which renders it
 * over the fitted bitmap in view coordinates and copies out its bounds. The result goes to the
 * MaskPicFragment of the CreateStickerActivity reached through listener.
 */
package com.lanvedor.space.animated.main.module.edit.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanvedor.space.animated.main.module.edit.CreateStickerActivity;
import com.lanvedor.space.animated.main.module.edit.CutePicFragment;
import com.lanvedor.space.animated.main.module.edit.MaskPicFragment;

import d9.CuteImageListener;
import editor.CuteMode;

import app.callback2.ActionHandler;

import app.sticker.util2.StickerUtils;

import app.sticker3.StickerRepository;

public class CuteImageView extends View {

    /**
     * Stroke paint for the outline preview, set in init to a red, anti-aliased, 10 px stroke.
     */
    public Paint paint;
    /**
     * Freehand outline in view coordinates; init creates it through setCuteMode, so it exists from
     * construction on.
     */
    public Path tracePath;
    /**
     * Rectangle or oval outline; created the first time a shape mode is set or pressed.
     */
    public Path clipPath;
    public Bitmap bitmap;
    public CuteMode cuteMode;
    /**
     * Touch-down position, truncated to whole pixels by Point; move and up events measure the
     * shape rectangle from it.
     */
    public Point startPoint;
    /**
     * Shape bounds between startPoint and the latest touch; null until the first move in a shape
     * mode.
     */
    public RectF rect;
    public CuteImageListener listener;
    /**
     * Where the bitmap was last drawn, in view coordinates; null until onDraw has drawn a bitmap,
     * and touch up does nothing while it is null.
     */
    public RectF bitmapRect;

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        invalidate();
    }

    /**
     * Any mode switch discards the outline in progress and clears rect, so the next gesture starts
     * from nothing.
     */
    public void setCuteMode(CuteMode mode) {
        cuteMode = mode;
        switch (mode) {
            case CuteModeHand:
                if (tracePath == null) {
                    tracePath = new Path();
                }
                tracePath.reset();
                rect = null;
                break;
            case CuteModeCircle:
                if (clipPath == null) {
                    clipPath = new Path();
                }
                clipPath.reset();
                // tracePath is reset here without a null check; init has already created it by
                // setting hand mode first.
                tracePath.reset();
                rect = null;
                break;
            case CuteModeSquare:
                if (clipPath == null) {
                    clipPath = new Path();
                }
                clipPath.reset();
                rect = null;
                tracePath.reset();
                break;
        }
        invalidate();
    }

    public CuteImageView(Context context) {
        super(context);
        init();
    }

    public CuteImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CuteImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    /**
     * Called from every constructor; ending with hand mode is what creates tracePath before any
     * shape mode can reset it.
     */
    public final void init() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.RED);
        paint.setStrokeWidth(10);
        setCuteMode(CuteMode.CuteModeHand);
    }


    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A recycled bitmap can't be drawn, so it is skipped like a missing one and bitmapRect
        // keeps its last value.
        if (bitmap != null && !bitmap.isRecycled()) {
            // Recomputed on every draw so bitmapRect follows the view's current size.
            RectF rectF = computeFitRect(getWidth(), getHeight(), bitmap.getWidth(), bitmap.getHeight());
            bitmapRect = rectF;
            canvas.drawBitmap(bitmap, null, rectF, null);
        }
        if (cuteMode == CuteMode.CuteModeHand) {
            if (tracePath != null && !tracePath.isEmpty()) {
                canvas.drawPath(tracePath, paint);
            }
        }
        // clipPath is rebuilt here from rect while the finger moves; touch up rebuilds it once more.
        if (cuteMode == CuteMode.CuteModeSquare) {
            if (rect != null && !rect.isEmpty()) {
                clipPath.reset();
                clipPath.addRect(rect, Path.Direction.CCW);
                canvas.drawPath(clipPath, paint);
            }
        }
        if (cuteMode == CuteMode.CuteModeCircle) {
            if (rect != null && !rect.isEmpty()) {
                clipPath.reset();
                clipPath.addOval(rect, Path.Direction.CCW);
                canvas.drawPath(clipPath, paint);
            }
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // Pointer-down, pointer-up and cancel events match no case and fall through to return
        // false.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                switch (cuteMode) {
                    case CuteModeHand:
                        tracePath.lineTo(event.getX(), event.getY());
                        break;
                    case CuteModeSquare:
                    case CuteModeCircle:
                        // Left and top are the smaller of the start and current coordinates, and
                        // width and height are the absolute differences, so the rect is normalised
                        // whichever way the finger drags; start (100, 80) with the finger at (40,
                        // 120) gives left 40, top 80, right 100, bottom 120.
                        float left1, top1;
                        if (startPoint.x < event.getX()) {
                            left1 = startPoint.x;
                        } else {
                            left1 = event.getX();
                        }
                        if (startPoint.y < event.getY()) {
                            top1 = startPoint.y;
                        } else {
                            top1 = event.getY();
                        }
                        final float right = left1 + Math.abs(startPoint.x - event.getX());
                        final float bottom = top1 + Math.abs(startPoint.y - event.getY());
                        rect = new RectF(left1, top1, right, bottom);
                        break;
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_DOWN:
                float x = event.getX();
                float y = event.getY();
                startPoint = new Point((int) x, (int) y);
                switch (cuteMode) {
                    case CuteModeHand:
                        if (tracePath == null) {
                            tracePath = new Path();
                        }
                        tracePath.reset();
                        // Starts a new contour at the touch point; each move event then adds a
                        // straight segment to it.
                        tracePath.moveTo(event.getX(), event.getY());
                        break;
                    case CuteModeSquare:
                    case CuteModeCircle:
                        if (clipPath == null) {
                            clipPath = new Path();
                        }
                        clipPath.reset();
                        clipPath.moveTo(x, y);
                        break;
                }
                // Returning true on down is what makes this view receive the move and up events of
                // the gesture.
                return true;
            case MotionEvent.ACTION_UP:
                // No crop is possible before a bitmap has been drawn, because the outline is
                // clipped against bitmapRect.
                if (bitmapRect == null || bitmap == null) {
                    return true;
                }
                // Rectangle of the drawn bitmap; intersecting the outline with it keeps only the
                // area that lies over the image.
                Path path = new Path();
                path.moveTo(bitmapRect.left, bitmapRect.top);
                path.lineTo(bitmapRect.right, bitmapRect.top);
                path.lineTo(bitmapRect.right, bitmapRect.bottom);
                path.lineTo(bitmapRect.left, bitmapRect.bottom);
                path.close();
                switch (cuteMode) {
                    case CuteModeHand:
                        // Closing joins the last point to the first, so the freehand trace becomes
                        // a region that can be filled.
                        tracePath.close();
                        invalidate();
                        if (listener != null) {
                            Bitmap currentBitmap = bitmap;
                            // op replaces tracePath with the intersection, so the preview drawn
                            // after this shows the clipped outline.
                            tracePath.op(path, Path.Op.INTERSECT);
                            // Outlines that are empty or less than 20 px in width or height are
                            // dropped and the trace is cleared.
                            if (!isPathValid(tracePath)) {
                                tracePath.reset();
                                invalidate();
                                return true;
                            }
                            Bitmap cropped = cropBitmapByPath(tracePath, currentBitmap);
                            if (cropped == null) {
                                tracePath.reset();
                                invalidate();
                                return true;
                            }
                            // Hand the cut bitmap over to the mask editing screen
                            ActionHandler actionHandler = ((CutePicFragment) ((StickerRepository) listener).delegate).host;
                            if (actionHandler != null) {
                                // The cast requires the host's target to be a
                                // CreateStickerActivity; its existing MaskPicFragment is reused if
                                // there is one, given the activity's resultCallback and the
                                // cropped bitmap, and then switched in.
                                CreateStickerActivity activity = (CreateStickerActivity) actionHandler.target;
                                if (activity.maskPicFragment == null) {
                                    activity.maskPicFragment = new MaskPicFragment();
                                }
                                MaskPicFragment maskPicFragment = activity.maskPicFragment;
                                maskPicFragment.host = activity.resultCallback;
                                maskPicFragment.sourceBitmap = cropped;
                                activity.switchFragment(maskPicFragment);
                            }
                        }
                        // With no listener, nothing is cropped and the closed trace stays on
                        // screen.
                        return true;
                    case CuteModeSquare:
                    case CuteModeCircle:
                        float left1, top1;
                        if (startPoint.x < event.getX()) {
                            left1 = startPoint.x;
                        } else {
                            left1 = event.getX();
                        }
                        if (startPoint.y < event.getY()) {
                            top1 = startPoint.y;
                        } else {
                            top1 = event.getY();
                        }
                        final float right = left1 + Math.abs(startPoint.x - event.getX());
                        final float bottom = top1 + Math.abs(startPoint.y - event.getY());
                        // Recomputed from the up position, because the finger may have moved after
                        // the last move event.
                        rect = new RectF(left1, top1, right, bottom);
                        // clipPath is rebuilt from the up rect, as onDraw would, before the crop.
                        clipPath.reset();
                        if (cuteMode == CuteMode.CuteModeSquare) {
                            clipPath.addRect(rect, Path.Direction.CCW);
                        } else {
                            clipPath.addOval(rect, Path.Direction.CCW);
                        }
                        invalidate();
                        if (listener != null) {
                            Bitmap currentBitmap = bitmap;
                            // Same clipping as the freehand case: the shape is limited to the
                            // drawn bitmap before the validity check.
                            clipPath.op(path, Path.Op.INTERSECT);
                            if (!isPathValid(clipPath)) {
                                // Clearing rect as well as clipPath keeps onDraw from drawing the
                                // rejected shape again.
                                rect = null;
                                clipPath.reset();
                                invalidate();
                                return true;
                            }
                            Bitmap cropped = cropBitmapByPath(clipPath, currentBitmap);
                            if (cropped == null) {
                                rect = null;
                                clipPath.reset();
                                invalidate();
                                return true;
                            }
                            // Hand the cut bitmap over to the mask editing screen
                            ActionHandler actionHandler = ((CutePicFragment) ((StickerRepository) listener).delegate).host;
                            if (actionHandler != null) {
                                CreateStickerActivity activity = (CreateStickerActivity) actionHandler.target;
                                if (activity.maskPicFragment == null) {
                                    activity.maskPicFragment = new MaskPicFragment();
                                }
                                MaskPicFragment maskPicFragment = activity.maskPicFragment;
                                maskPicFragment.host = activity.resultCallback;
                                maskPicFragment.sourceBitmap = cropped;
                                activity.switchFragment(maskPicFragment);
                            }
                        }
                        return true;
                }
        }
        return false;
    }

    /**
     * Draws the path as a white mask the size of the view, then draws the fitted bitmap over it
     * with SRC_IN so only pixels inside the path remain. It copies the path's bounding box into a
     * new bitmap and scales that with StickerUtils. It returns null when the bounds are under 1 px
     * or any Exception is thrown, for example from createBitmap when the view has zero size.
     */
    public final Bitmap cropBitmapByPath(Path path, @NonNull Bitmap currentBitmap) {
        Bitmap mCroppedImage = null;
        try {
            // The mask uses view coordinates, the same space as the path and computeFitRect, so
            // the bitmap lies under the outline exactly where the user saw it.
            Bitmap mask = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(mask);
            Paint p = new Paint();
            p.setAntiAlias(true);
            p.setStyle(Paint.Style.FILL);
            p.setColor(Color.WHITE);
            canvas.drawPath(path, p);
            // SRC_IN keeps source pixels only where the white path has already been drawn;
            // everywhere else becomes transparent.
            p.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            canvas.drawBitmap(currentBitmap, null, computeFitRect(getWidth(), getHeight(), bitmap.getWidth(), bitmap.getHeight()), p);
            RectF rect = new RectF();
            path.computeBounds(rect, false);
            // A narrower or shorter box would truncate to a zero-size bitmap, which createBitmap
            // rejects.
            if (rect.height() < 1 || rect.width() < 1) {
                return null;
            }
            // The int casts truncate: bounds from x 10.6 to 50.9 give a 40 px wide crop copied
            // from x 10 to 50.
            mCroppedImage = Bitmap.createBitmap((int) rect.width(), (int) rect.height(), Bitmap.Config.ARGB_8888);
            Canvas tempCanvas = new Canvas(mCroppedImage);
            tempCanvas.drawBitmap(mask, new Rect((int) rect.left, (int) rect.top, (int) rect.right, (int) rect.bottom), new Rect(0, 0, (int) rect.width(), (int) rect.height()), null);
            return StickerUtils.scaleBitmapToSticker(mCroppedImage);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Touch up casts the listener to StickerRepository and its delegate to CutePicFragment, so it
     * must be of those types.
     */
    public void setListener(CuteImageListener listener) {
        this.listener = listener;
    }


    /**
     * Scales the bitmap to the full view width when it is landscape or square, otherwise to the
     * full height, keeping its aspect ratio, and centres it. For example, a 1000x800 view and a
     * 400x200 bitmap give w 1000 and h 500, so the rect is (0, 150, 1000, 650). Integer division
     * truncates the scaled side.
     */
    public static RectF computeFitRect(int viewW, int viewH, int bitmapW, int bitmapH) {
        float left, top;
        int h, w;
        if (bitmapW >= bitmapH) {
            w = viewW;
            h = bitmapH * w / bitmapW;
        } else {
            h = viewH;
            w = h * bitmapW / bitmapH;
        }
        left = (viewW - w) / 2.0f;
        top = (viewH - h) / 2.0f;
        return new RectF(left, top, left + w, top + h);
    }

    /**
     * A path counts as valid only when it is non-null, not empty, and its bounds are at least 20
     * px both wide and high.
     */
    public static boolean isPathValid(Path mTrace) {
        if (mTrace == null || mTrace.isEmpty()) {
            return false;
        }
        RectF rectF = new RectF();
        mTrace.computeBounds(rectF, false);
        if (rectF.width() < 20 || rectF.height() < 20) {
            return false;
        }
        return true;
    }
}

/*
 * Lets the user pick a fixed-ratio part of a picture. Whenever the view size or the ratio changes,
 * layoutViewport sizes the centred viewport and then fitImage resets the picture to cover it.
 * Drags and pinches change left, top and scale, and keepViewportCovered clamps them after each
 * change. onDraw and getBitmap both use the same mapping, view point = left/top + picture pixel ×
 * scale, so what is cut out matches what is shown.
 */
package com.lyft.android.scissors;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.ikeyboard.theme.cool.dark.girl.R;

/**
 * Crop view: a bordered viewport of a fixed width/height ratio in the middle, the picture under it
 * moved with one finger and zoomed with two, always covering the viewport. getBitmap() returns the
 * part of the picture inside the viewport.
 */
public class CropBorderView extends View {
    /**
     * The pinch limit, as a multiple of the cover-fit scale.
     */
    private static final float MAX_ZOOM = 4f;

    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint maskPaint = new Paint();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF viewport = new RectF();
    private final ScaleGestureDetector scaleDetector;
    /**
     * The gap in pixels kept between the viewport and each view edge: 16dp, so 48px at density 3.
     */
    private final float margin;
    private float viewportRatio = 1f;
    @Nullable
    private Bitmap bitmap;
    private float minScale = 1f;
    private float scale = 1f;
    /**
     * left and top are the view position of the picture's top-left corner.
     */
    private float left;
    private float top;
    private float lastX;
    private float lastY;

    public CropBorderView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        margin = 16 * density;
        maskPaint.setColor(ContextCompat.getColor(context, R.color.widget_crop_mask));
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2 * density);
        borderPaint.setColor(Color.WHITE);
        scaleDetector = new ScaleGestureDetector(context,
                new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                    @Override
                    public boolean onScale(ScaleGestureDetector detector) {
                        // Scale is held between minScale and four times minScale. The offset is
                        // then moved so the picture point under the pinch focus stays put: with
                        // focus 500, left 100 and factor 2, left becomes -300, and the point that
                        // was 400px right of left is still at 500.
                        float newScale = Math.max(minScale,
                                Math.min(scale * detector.getScaleFactor(), minScale * MAX_ZOOM));
                        float factor = newScale / scale;
                        left = detector.getFocusX() - (detector.getFocusX() - left) * factor;
                        top = detector.getFocusY() - (detector.getFocusY() - top) * factor;
                        scale = newScale;
                        keepViewportCovered();
                        return true;
                    }
                });
    }

    /** Width / height of the viewport, e.g. 1.36 for a keyboard background. */
    public void setViewportRatio(float ratio) {
        viewportRatio = ratio;
        layoutViewport();
    }

    public void setImageBitmap(@Nullable Bitmap bitmap) {
        this.bitmap = bitmap;
        fitImage();
    }

    /** The picture inside the viewport at the picture's own resolution; null with no picture. */
    @Nullable
    public Bitmap getBitmap() {
        if (bitmap == null || viewport.isEmpty()) {
            return null;
        }
        // Maps the viewport back to picture pixels by undoing left/top and scale. For example,
        // viewport left 48, left -183.5 and scale 0.7235 give x 320 and width 984/0.7235 ≈ 1360.
        // The clamps keep the rectangle inside the bitmap when rounding overshoots.
        int x = clamp(Math.round((viewport.left - left) / scale), 0, bitmap.getWidth() - 1);
        int y = clamp(Math.round((viewport.top - top) / scale), 0, bitmap.getHeight() - 1);
        int width = clamp(Math.round(viewport.width() / scale), 1, bitmap.getWidth() - x);
        int height = clamp(Math.round(viewport.height() / scale), 1, bitmap.getHeight() - y);
        return Bitmap.createBitmap(bitmap, x, y, width, height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        layoutViewport();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap != null) {
            canvas.save();
            canvas.translate(left, top);
            canvas.scale(scale, scale);
            canvas.drawBitmap(bitmap, 0f, 0f, bitmapPaint);
            canvas.restore();
        }
        int w = getWidth();
        int h = getHeight();
        // Four bands cover everything outside the viewport: full-width bands above and below it,
        // then left and right strips beside it.
        canvas.drawRect(0f, 0f, w, viewport.top, maskPaint);
        canvas.drawRect(0f, viewport.bottom, w, h, maskPaint);
        canvas.drawRect(0f, viewport.top, viewport.left, viewport.bottom, maskPaint);
        canvas.drawRect(viewport.right, viewport.top, w, viewport.bottom, maskPaint);
        canvas.drawRect(viewport, borderPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without a picture, touches are not consumed and pass on.
        if (bitmap == null) {
            return false;
        }
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // the finger left on the screen goes on dragging from where it is
                int remaining = event.getActionIndex() == 0 ? 1 : 0;
                lastX = event.getX(remaining);
                lastY = event.getY(remaining);
                break;
            case MotionEvent.ACTION_MOVE:
                // Panning happens only with a single finger outside a pinch; the last point is
                // updated in every case, so the drag resumes without a jump.
                if (event.getPointerCount() == 1 && !scaleDetector.isInProgress()) {
                    left += event.getX() - lastX;
                    top += event.getY() - lastY;
                    keepViewportCovered();
                }
                lastX = event.getX();
                lastY = event.getY();
                break;
            default:
                break;
        }
        return true;
    }

    /** The largest rectangle of viewportRatio that fits inside the margins, centred. */
    private void layoutViewport() {
        float availableWidth = getWidth() - 2 * margin;
        float availableHeight = getHeight() - 2 * margin;
        if (availableWidth <= 0 || availableHeight <= 0 || viewportRatio <= 0) {
            viewport.setEmpty();
        } else {
            // Takes the full width unless that would be too tall. A 1080x1920 view at density 3
            // leaves 984x1824, and ratio 1.36 gives 984 by about 723.5 at (48, 598).
            float width = Math.min(availableWidth, availableHeight * viewportRatio);
            float height = width / viewportRatio;
            float x = (getWidth() - width) / 2f;
            float y = (getHeight() - height) / 2f;
            viewport.set(x, y, x + width, y + height);
        }
        fitImage();
    }

    /** Scales the picture to just cover the viewport and centres it there. */
    private void fitImage() {
        if (bitmap != null && !viewport.isEmpty()) {
            // The larger of the two ratios makes both sides reach the viewport. A 2000x1000
            // picture in that viewport gets max(0.492, 0.7235), so it is drawn 1447 by 723.5 px
            // with left -183.5.
            minScale = Math.max(viewport.width() / bitmap.getWidth(),
                    viewport.height() / bitmap.getHeight());
            scale = minScale;
            left = viewport.centerX() - bitmap.getWidth() * scale / 2f;
            top = viewport.centerY() - bitmap.getHeight() * scale / 2f;
        }
        invalidate();
    }

    private void keepViewportCovered() {
        if (bitmap == null) {
            return;
        }
        float width = bitmap.getWidth() * scale;
        float height = bitmap.getHeight() * scale;
        // Left stays between viewport.right - width and viewport.left, so no gap opens on either
        // side. With width 1447 that range is -415 to 48, and a drag that would reach 116.5 stops
        // at 48.
        left = Math.min(viewport.left, Math.max(viewport.right - width, left));
        top = Math.min(viewport.top, Math.max(viewport.bottom - height, top));
        invalidate();
    }

    private static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }
}

// Stand-in for Android-Image-Cropper 2.x (com.theartofdev.edmodo.cropper): shows an image fitted in the view
// with a crop window over it; dragging inside the window moves it, dragging a corner resizes it (kept square
// with a fixed aspect ratio). getCroppedImage() cuts the window's part out of the image.
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class CropImageView extends View {
    private Bitmap bitmap;
    private final Matrix matrix = new Matrix();
    private final RectF imageRect = new RectF();
    private final RectF window = new RectF();
    private boolean fixAspectRatio;
    private Rect initialRect;
    private final Paint dim = new Paint();
    private final Paint border = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float touchRadius;
    private final float minSide;
    private int dragCorner = -1; // 0 top-left, 1 top-right, 2 bottom-right, 3 bottom-left, 4 move
    private float lastX, lastY;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        touchRadius = 24 * density;
        minSide = 40 * density;
        dim.setColor(0x99000000);
        border.setColor(Color.WHITE);
        border.setStyle(Paint.Style.STROKE);
        border.setStrokeWidth(2 * density);
    }

    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        layoutImage();
        invalidate();
    }

    public void setFixedAspectRatio(boolean fixAspectRatio) {
        this.fixAspectRatio = fixAspectRatio;
        layoutImage();
        invalidate();
    }

    /** The starting window, in the image's pixels. */
    public void setCropRect(Rect rect) {
        initialRect = rect;
        layoutImage();
        invalidate();
    }

    /** The part of the image under the crop window. */
    public Bitmap getCroppedImage() {
        if (bitmap == null || window.isEmpty()) return null;
        Matrix inverse = new Matrix();
        matrix.invert(inverse);
        RectF r = new RectF(window);
        inverse.mapRect(r);
        int left = Math.max(0, Math.round(r.left));
        int top = Math.max(0, Math.round(r.top));
        int width = Math.min(bitmap.getWidth() - left, Math.round(r.width()));
        int height = Math.min(bitmap.getHeight() - top, Math.round(r.height()));
        return Bitmap.createBitmap(bitmap, left, top, Math.max(1, width), Math.max(1, height));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        layoutImage();
    }

    private void layoutImage() {
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) return;
        float pad = touchRadius;
        float scale = Math.min((getWidth() - 2 * pad) / bitmap.getWidth(), (getHeight() - 2 * pad) / bitmap.getHeight());
        float dx = (getWidth() - bitmap.getWidth() * scale) / 2;
        float dy = (getHeight() - bitmap.getHeight() * scale) / 2;
        matrix.setScale(scale, scale);
        matrix.postTranslate(dx, dy);
        imageRect.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
        matrix.mapRect(imageRect);
        if (initialRect != null && initialRect.width() > 0 && initialRect.height() > 0) {
            window.set(initialRect);
            matrix.mapRect(window);
            window.intersect(imageRect);
        } else {
            window.set(imageRect);
            window.inset(imageRect.width() * 0.1f, imageRect.height() * 0.1f);
        }
        if (fixAspectRatio) {
            float side = Math.min(window.width(), window.height());
            window.set(window.centerX() - side / 2, window.centerY() - side / 2, window.centerX() + side / 2, window.centerY() + side / 2);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) return;
        canvas.drawBitmap(bitmap, matrix, null);
        canvas.drawRect(imageRect.left, imageRect.top, imageRect.right, window.top, dim);
        canvas.drawRect(imageRect.left, window.bottom, imageRect.right, imageRect.bottom, dim);
        canvas.drawRect(imageRect.left, window.top, window.left, window.bottom, dim);
        canvas.drawRect(window.right, window.top, imageRect.right, window.bottom, dim);
        canvas.drawRect(window, border);
        float h = touchRadius / 3;
        for (float[] c : corners()) canvas.drawRect(c[0] - h, c[1] - h, c[0] + h, c[1] + h, border);
    }

    private float[][] corners() {
        return new float[][]{{window.left, window.top}, {window.right, window.top},
                {window.right, window.bottom}, {window.left, window.bottom}};
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) return false;
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragCorner = -1;
                float[][] corners = corners();
                for (int i = 0; i < 4; i++) {
                    if (Math.hypot(x - corners[i][0], y - corners[i][1]) <= touchRadius) dragCorner = i;
                }
                if (dragCorner < 0 && window.contains(x, y)) dragCorner = 4;
                lastX = x;
                lastY = y;
                if (dragCorner >= 0) getParent().requestDisallowInterceptTouchEvent(true);
                return dragCorner >= 0;
            case MotionEvent.ACTION_MOVE:
                if (dragCorner == 4) {
                    float dx = Math.max(imageRect.left - window.left, Math.min(imageRect.right - window.right, x - lastX));
                    float dy = Math.max(imageRect.top - window.top, Math.min(imageRect.bottom - window.bottom, y - lastY));
                    window.offset(dx, dy);
                } else if (dragCorner >= 0) {
                    resize(Math.max(imageRect.left, Math.min(imageRect.right, x)), Math.max(imageRect.top, Math.min(imageRect.bottom, y)));
                }
                lastX = x;
                lastY = y;
                invalidate();
                return true;
            default:
                dragCorner = -1;
                return true;
        }
    }

    /** Moves the dragged corner to (x, y); the opposite corner stays. */
    private void resize(float x, float y) {
        float fixedX = dragCorner == 0 || dragCorner == 3 ? window.right : window.left;
        float fixedY = dragCorner == 0 || dragCorner == 1 ? window.bottom : window.top;
        float w = Math.max(minSide, Math.abs(x - fixedX));
        float h = Math.max(minSide, Math.abs(y - fixedY));
        if (fixAspectRatio) w = h = Math.min(w, h);
        float left = x < fixedX ? fixedX - w : fixedX;
        float top = y < fixedY ? fixedY - h : fixedY;
        RectF next = new RectF(left, top, left + w, top + h);
        if (imageRect.contains(next)) window.set(next);
    }
}

package com.wellatro.news.ui.pinch2zoom;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.wellatro.news.image.YdNetworkImageView;

/**
 * A picture from the network shown whole, that the user can pinch to zoom (up to four times),
 * drag when zoomed, and double-tap to zoom in or back out; a single tap is a click and a long press
 * a long click.
 */
public class YdNetworkSampledScaleView extends FrameLayout {
    private static final float MAX_SCALE = 4f;
    private final YdNetworkImageView imageView;
    private final Matrix matrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;
    private float scale = 1f;

    public YdNetworkSampledScaleView(Context context) {
        this(context, null);
    }

    public YdNetworkSampledScaleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new YdNetworkImageView(context) {
            @Override
            public void setImageDrawable(Drawable drawable) {
                super.setImageDrawable(drawable);
                // A picture that arrived is fitted whole again.
                scale = 1f;
                fitImage();
            }
        };
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                if (scale > 1f) {
                    matrix.postTranslate(-dx, -dy);
                    applyMatrix();
                }
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return performClick();
            }

            @Override
            public void onLongPress(MotionEvent e) {
                performLongClick();
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                zoomBy(scale > 1f ? 1f / scale : 2f, e.getX(), e.getY());
                return true;
            }
        });
    }

    /** Shows the picture at the address, fitted whole into the view. */
    public void setImageUrl(String url) {
        scale = 1f;
        imageView.setImageUrl(url, 0, true);
        fitImage();
    }

    /** The picture shown, or the placeholder while it loads. */
    public Drawable getDrawable() {
        return imageView.getDrawable();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitImage();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        return true;
    }

    private void zoomBy(float factor, float focusX, float focusY) {
        float target = Math.max(1f, Math.min(MAX_SCALE, scale * factor));
        if (target == 1f) {
            scale = 1f;
            fitImage();
            return;
        }
        matrix.postScale(target / scale, target / scale, focusX, focusY);
        scale = target;
        applyMatrix();
    }

    private void fitImage() {
        if (imageView == null) {
            return;
        }
        Drawable drawable = imageView.getDrawable();
        matrix.reset();
        if (drawable != null && getWidth() > 0 && getHeight() > 0
                && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            matrix.setRectToRect(new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()),
                    new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        }
        applyMatrix();
    }

    private void applyMatrix() {
        imageView.setImageMatrix(matrix);
    }
}

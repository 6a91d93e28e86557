/*
 * Adapts a LoadingRenderer into a Drawable that can be started and stopped. Bounds, alpha, color
 * filter and the start, stop and isRunning calls are forwarded to the renderer. The renderer's
 * redraw and scheduling requests are routed back through this drawable so its host view refreshes.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

public class LoadingDrawable2 extends Drawable implements Animatable {

    private final LoadingRenderer renderer;

    /**
     * Initialized before the constructor body runs, so it is non-null when handed to the renderer.
     */
    private final Callback callback = new Callback() {
        @Override
        public void invalidateDrawable(Drawable d) {
            invalidateSelf();
        }

        @Override
        public void scheduleDrawable(Drawable d, Runnable what, long when) {
            scheduleSelf(what, when);
        }

        @Override
        public void unscheduleDrawable(Drawable d, Runnable what) {
            unscheduleSelf(what);
        }
    };

    public LoadingDrawable2(LoadingRenderer renderer) {
        this.renderer = renderer;
        renderer.setCallback(callback);
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        renderer.setBounds(bounds);
    }

    @Override
    public void draw(Canvas canvas) {
        // Nothing is drawn until the bounds are set to a non-empty rectangle.
        if (!getBounds().isEmpty()) {
            renderer.draw(canvas);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        renderer.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        renderer.setColorFilter(cf);
    }

    @Override
    public int getOpacity() {
        // Reported as translucent regardless of the alpha set.
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void start() {
        renderer.start();
    }

    @Override
    public void stop() {
        renderer.stop();
    }

    @Override
    public boolean isRunning() {
        return renderer.isRunning();
    }

    @Override public int getIntrinsicHeight() {
        // The renderer's size is cast to int, so any fractional part is dropped.
        return (int) renderer.mHeight;
    }

    @Override public int getIntrinsicWidth() {
        return (int) renderer.mWidth;
    }
}

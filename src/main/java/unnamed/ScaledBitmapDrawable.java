/*
 * Draws a layer's bitmap scaled by a fixed factor. Each call gets the bitmap from the drawable
 * using the model's image path. drawContent paints it under the given matrix and opacity, and
 * updateBounds clamps the reported bounds to the bitmap size before mapping them through
 * boundsMatrix.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

class ScaledBitmapDrawable extends AnimationHost {
    /**
     * 3 is Paint.ANTI_ALIAS_FLAG (1) plus Paint.FILTER_BITMAP_FLAG (2), so scaled bitmaps are
     * smoothed.
     */
    private final Paint paint = new Paint(3);
    /**
     * Both rects are reused across draws and reset before each use.
     */
    private final Rect srcRect = new Rect();
    private final Rect dstRect = new Rect();
    private final float scale;

    ScaledBitmapDrawable(AnimationDrawable2 animationDrawable2, LayerModel buttonDrawableCallback, float scale) {
        super(animationDrawable2, buttonDrawableCallback);
        this.scale = scale;
    }

    @Override
    public void drawContent(@NonNull Canvas canvas, Matrix matrix, int opacity) {
        Bitmap bitmap = this.getBitmap();
        if (bitmap != null) {
            this.paint.setAlpha(opacity);
            // save, concat and restore keep the matrix local to this draw, so the caller's canvas
            // transform is the same afterwards.
            canvas.save();
            canvas.concat(matrix);
            this.srcRect.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
            // The destination is the bitmap size times scale, truncated to int: a 100x50 bitmap at
            // scale 1.5 draws into 150x75.
            this.dstRect.set(0, 0, (int)((float)bitmap.getWidth() * this.scale), (int)((float)bitmap.getHeight() * this.scale));
            canvas.drawBitmap(bitmap, this.srcRect, this.dstRect, this.paint);
            canvas.restore();
        }
    }

    @Override
    public void updateBounds(RectF animationBounds, Matrix animationTransform) {
        super.updateBounds(animationBounds, animationTransform);
        Bitmap bitmap = this.getBitmap();
        if (bitmap != null) {
            // Right and bottom are clamped to the unscaled bitmap width and height. For example,
            // right 300 with a 200-wide bitmap becomes 200, and left and top are kept.
            animationBounds.set(animationBounds.left, animationBounds.top, Math.min(animationBounds.right, (float)bitmap.getWidth()), Math.min(animationBounds.bottom, (float)bitmap.getHeight()));
            // Mapping happens only when a bitmap exists. Otherwise the bounds stay as the
            // superclass left them.
            boundsMatrix.mapRect(animationBounds);
        }
    }

    @Nullable
    private Bitmap getBitmap() {
        // Looked up on every call, so a null result makes drawContent and updateBounds skip their
        // work.
        String imagePath = model.getImagePath();
        return drawable.loadBitmap(imagePath);
    }

    @Override
    public void setColorFilter(@Nullable String propertyName, @Nullable String propertyNamespace, @Nullable ColorFilter colorFilter) {
        // Property name and namespace are ignored, and the filter applies to everything drawn with
        // paint.
        this.paint.setColorFilter(colorFilter);
    }
}

/*
 * Declares a named node that paints onto a Canvas under a parent matrix and alpha, takes a color
 * filter chosen by layer and content name, and reports its bounds.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.support.annotation.Nullable;

interface CanvasDrawable extends NamedNode {
    void draw(Canvas canvas, Matrix parentMatrix, int parentAlpha);
    void setColorFilter(@Nullable String layerName, @Nullable String contentName, @Nullable ColorFilter colorFilter);
    void drawBounds(RectF bounds, Matrix parentMatrix);
}

/*
 * Draws a stroke whose paint uses a linear or radial gradient shader built from three animated
 * values: gradient colors, start point and end point. The constructor makes this object the
 * listener of each animation and registers each one with the layer. On every draw the bounds are
 * passed to drawBounds, a shader is taken from a cache or built, and the superclass then draws
 * with the paint. Shaders are cached per gradient type under an integer key derived only from the
 * animations' current progress, so frames whose progress falls into the same buckets reuse one
 * shader object.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;
import android.support.annotation.Nullable;
import android.support.v4.util.LongSparseArray;

public class GradientFillContent2 extends StrokeContent {
    /**
     * Shader caches keyed by computeCacheKey. No code here removes entries, so each cache holds at
     * most one shader per distinct key.
     */
    private final LongSparseArray<LinearGradient> linearGradientCache = new LongSparseArray<>();
    private final LongSparseArray<RadialGradient> radialGradientCache = new LongSparseArray<>();
    /**
     * Passed to drawBounds at the start of each draw, then read by both create methods to place
     * the gradient points relative to its center.
     */
    private final RectF gradientBounds = new RectF();
    private final GradientType gradientType;
    private final int cacheBucketSize;
    private final ExpandableGroupBase<ColorGradient> colorKeyframes;
    private final ExpandableGroupBase<PointF> startPointKeyframes;
    private final ExpandableGroupBase<PointF> endPointKeyframes;
    private final String name;

    GradientFillContent2(AnimationDrawable2 drawable, AnimationHost layer, GradientStroke shapeStroke) {
        super(drawable, layer, shapeStroke.getCapType().toPaintCap(), shapeStroke.getJoinType().toPaintJoin(),
                shapeStroke.getOpacity(), shapeStroke.getWidth(), shapeStroke.getLineDashPattern(), shapeStroke.getDashOffset());
        name = shapeStroke.getName();
        gradientType = shapeStroke.getGradientType();

        // Number of progress buckets per animation: the duration in frames divided by 32,
        // truncated. For 96 frames it is 3. Below 32 frames it is 0, so every progress rounds to 0
        // and every key is 17, which leaves a single cached shader per type.
        cacheBucketSize = (int)(drawable.getComposition().getDurationFrames() / 32);

        colorKeyframes = shapeStroke.getGradientColor().createAnimation();
        colorKeyframes.addListener(this);
        layer.addAnimation(colorKeyframes);

        startPointKeyframes = shapeStroke.getStartPoint().createAnimation();
        startPointKeyframes.addListener(this);
        layer.addAnimation(startPointKeyframes);

        endPointKeyframes = shapeStroke.getEndPoint().createAnimation();
        endPointKeyframes.addListener(this);
        layer.addAnimation(endPointKeyframes);
    }

    @Override public void setColorFilter(@Nullable String layerName, @Nullable String contentName, @Nullable ColorFilter colorFilter) {
    }

    @Override public String name() {
        return name;
    }

    @Override
    public void draw(Canvas canvas, Matrix parentMatrix, int alpha) {
        // Must run before the shader is chosen, because the create methods compute the gradient
        // coordinates from gradientBounds.
        drawBounds(gradientBounds, parentMatrix);

        if (gradientType == GradientType.Linear) {
            paint.setShader(createLinearGradient());
        } else {
            paint.setShader(createRadialGradient());
        }

        super.draw(canvas, parentMatrix, alpha);
    }

    private LinearGradient createLinearGradient() {
        // A cache hit returns the stored shader without reading the animations' values, so only
        // progress decides whether a shader is reused.
        int gradientHash = computeCacheKey();
        LinearGradient gradient = linearGradientCache.get(gradientHash);
        if (gradient == null) {
            PointF startPoint = startPointKeyframes.getValue();
            PointF endPoint = endPointKeyframes.getValue();
            ColorGradient gradientColor = colorKeyframes.getValue();
            int[] colors = gradientColor.getPositions();
            float[] positions = gradientColor.getColors();
            // Both points are offsets from the center of gradientBounds, truncated to int. With
            // left 10, width 100 and start x 5, the start x is (int)(10 + 50 + 5) = 65.
            gradient = new LinearGradient(
                    (int) (gradientBounds.left + (gradientBounds.width() / 2) + startPoint.x),
                    (int) (gradientBounds.top + (gradientBounds.height() / 2) + startPoint.y),
                    (int) (gradientBounds.left + (gradientBounds.width() / 2) + endPoint.x),
                    (int) (gradientBounds.top + (gradientBounds.height() / 2) + endPoint.y),
                    colors, positions, Shader.TileMode.CLAMP);
            linearGradientCache.put(gradientHash, gradient);
        }
        return gradient;
    }

    private RadialGradient createRadialGradient() {
        int gradientHash = computeCacheKey();
        RadialGradient gradient = radialGradientCache.get(gradientHash);
        if (gradient == null) {
            PointF startPoint = startPointKeyframes.getValue();
            PointF endPoint = endPointKeyframes.getValue();
            ColorGradient gradientColor = colorKeyframes.getValue();
            int[] colors = gradientColor.getPositions();
            float[] positions = gradientColor.getColors();
            int x0 = (int) (gradientBounds.left + (gradientBounds.width() / 2) + startPoint.x);
            int y0 = (int) (gradientBounds.top + (gradientBounds.height() / 2) + startPoint.y);
            int x1 = (int) (gradientBounds.left + (gradientBounds.width() / 2) + endPoint.x);
            int y1 = (int) (gradientBounds.top + (gradientBounds.height() / 2) + endPoint.y);
            // The radius is the distance from the start point to the end point, so the end point
            // lies on the outer circle. Points (65, 40) and (68, 44) give hypot(3, 4) = 5.
            float r = (float) Math.hypot(x1 - x0, y1 - y0);
            gradient = new RadialGradient(x0, y0, r, colors, positions, Shader.TileMode.CLAMP);
            radialGradientCache.put(gradientHash, gradient);
        }
        return gradient;
    }

    /**
     * Each progress value is scaled by cacheBucketSize and rounded. Terms are combined by position
     * in base cacheBucketSize + 1, so distinct bucket combinations give distinct keys. Example:
     * bucket size 3, start progress 0.5 gives round(1.5) = 2, others 0, so the hash is
     * ((17 * 4 + 2) * 4 + 0) * 4 + 0 = 1120.
     */
    private int computeCacheKey() {
        int startPointProgress = Math.round(startPointKeyframes.getProgress() * cacheBucketSize);
        int endPointProgress = Math.round(endPointKeyframes.getProgress() * cacheBucketSize);
        int colorProgress = Math.round(colorKeyframes.getProgress() * cacheBucketSize);
        int hash = 17;
        hash = hash * (cacheBucketSize + 1) + startPointProgress;
        hash = hash * (cacheBucketSize + 1) + endPointProgress;
        hash = hash * (cacheBucketSize + 1) + colorProgress;
        return hash;
    }
}

/*
 * Fills the merged paths of sibling contents with an animated linear or radial gradient. The
 * constructor listens to four animations (gradient colors, opacity, start point and end point) and
 * registers each with the animation host, and any update invalidates the owning drawable so draw
 * runs again. link collects the ContentItem2 siblings; draw merges their paths under the parent
 * matrix into one shared Path, picks a shader for the gradient type and fills with opacity scaled
 * by the parent alpha. Shaders are kept in one cache per gradient type so that frames with
 * unchanged keys reuse them.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;
import android.support.annotation.Nullable;
import android.support.v4.util.LongSparseArray;

import java.util.ArrayList;
import java.util.List;

class GradientFillContent implements KeyframeAnimation.Listener, CanvasDrawable {
    private final AnimationDrawable2 lottieDrawable;
    private final String name;
    private final GradientType gradientType;
    private final ExpandableGroupBase<ColorGradient> colorAnimation;
    private final ExpandableGroupBase<PointF> startPointAnimation;
    private final ExpandableGroupBase<PointF> endPointAnimation;
    private final ExpandableGroupBase<Integer> opacityAnimation;
    /**
     * Keyed by getCacheKey; an entry is added on each miss and none is removed in this class.
     */
    private final LongSparseArray<LinearGradient> linearGradientCache = new LongSparseArray<>();
    private final LongSparseArray<RadialGradient> radialGradientCache = new LongSparseArray<>();
    /**
     * Reused on every draw to hand parentMatrix to the shader.
     */
    private final Matrix shaderMatrix = new Matrix();
    /**
     * Shared by draw and drawBounds; both reset it first, so neither keeps the other's geometry.
     */
    private final Path path = new Path();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private final List<ContentItem2> contentItems = new ArrayList<>();
    /**
     * Quantization steps per animation progress, the duration in frames divided by 32; below 32
     * frames this is 0 and every cache key is 17, so one gradient is reused throughout.
     */
    private final int cacheSteps;

    GradientFillContent(AnimationDrawable2 lottieDrawable, AnimationHost animationHost, ShapeFill fill) {
        this.name = fill.getName();
        this.lottieDrawable = lottieDrawable;
        this.gradientType = fill.getType();
        this.path.setFillType(fill.getFillType());
        this.cacheSteps = (int) (lottieDrawable.getComposition().getDurationFrames() / 32L);
        this.colorAnimation = fill.getColor().createAnimation();
        this.colorAnimation.addListener(this);
        animationHost.addAnimation(this.colorAnimation);
        this.opacityAnimation = fill.getOpacity().getAnimation();
        this.opacityAnimation.addListener(this);
        animationHost.addAnimation(this.opacityAnimation);
        this.startPointAnimation = fill.getStartPoint().createAnimation();
        this.startPointAnimation.addListener(this);
        animationHost.addAnimation(this.startPointAnimation);
        this.endPointAnimation = fill.getEndPoint().createAnimation();
        this.endPointAnimation.addListener(this);
        animationHost.addAnimation(this.endPointAnimation);
    }

    @Override
    public void onUpdate() {
        this.lottieDrawable.invalidateSelf();
    }

    @Override
    public void link(List<NamedNode> nodes, List<NamedNode> contents) {
        // Only ContentItem2 entries of contents are kept and nodes is not read; a second call
        // appends to the list rather than replacing it.
        for (int i = 0; i < contents.size(); i++) {
            NamedNode node = contents.get(i);
            if (node instanceof ContentItem2) {
                this.contentItems.add((ContentItem2) node);
            }
        }
    }

    @Override
    public void draw(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
        this.path.reset();
        for (int i = 0; i < this.contentItems.size(); i++) {
            // Paths are added already transformed by parentMatrix, so the fill lands in the
            // parent's coordinates.
            this.path.addPath(this.contentItems.get(i).getPath(), parentMatrix);
        }
        this.path.computeBounds(this.bounds, false);
        // Any gradient type other than Linear takes the radial branch.
        Shader shader = this.gradientType == GradientType.Linear ? createLinearGradient() : createRadialGradient();
        // Gradient points are in untransformed coordinates, so the shader takes the same
        // parentMatrix as the paths; without it the gradient would not line up with the shape.
        this.shaderMatrix.set(parentMatrix);
        shader.setLocalMatrix(this.shaderMatrix);
        this.paint.setShader(shader);
        // Opacity is treated as a percentage scaled by parentAlpha: opacity 50 with parentAlpha
        // 255 gives 50 × 1 / 100 × 255 = 127.5, truncated to 127.
        this.paint.setAlpha((int) (this.opacityAnimation.getValue().intValue() * (parentAlpha / 255.0f) / 100.0f * 255.0f));
        canvas.drawPath(this.path, this.paint);
    }

    @Override
    public void drawBounds(RectF bounds, Matrix matrix) {
        this.path.reset();
        for (int i = 0; i < this.contentItems.size(); i++) {
            this.path.addPath(this.contentItems.get(i).getPath(), matrix);
        }
        // The result goes into the caller's RectF, not the bounds field.
        this.path.computeBounds(bounds, false);
        // Grows the box by 1 on each side, so 10,10 to 50,30 becomes 9,9 to 51,31.
        bounds.set(bounds.left - 1.0f, bounds.top - 1.0f, bounds.right + 1.0f, bounds.bottom + 1.0f);
    }

    @Override
    public void setColorFilter(@Nullable String layerName, @Nullable String contentName, @Nullable ColorFilter colorFilter) {
    }

    @Override
    public String name() {
        return this.name;
    }

    private LinearGradient createLinearGradient() {
        // On a hit the current animation values are not read, so changes within one progress step
        // reuse the earlier gradient.
        int cacheKey = getCacheKey();
        LinearGradient gradient = this.linearGradientCache.get(cacheKey);
        if (gradient != null) {
            return gradient;
        }
        PointF startPoint = this.startPointAnimation.getValue();
        PointF endPoint = this.endPointAnimation.getValue();
        ColorGradient colorGradient = this.colorAnimation.getValue();
        // CLAMP repeats the end colors beyond the start and end points.
        LinearGradient gradient2 = new LinearGradient(startPoint.x, startPoint.y, endPoint.x, endPoint.y, colorGradient.getPositions(), colorGradient.getColors(), Shader.TileMode.CLAMP);
        this.linearGradientCache.put(cacheKey, gradient2);
        return gradient2;
    }

    private RadialGradient createRadialGradient() {
        int cacheKey = getCacheKey();
        RadialGradient gradient = this.radialGradientCache.get(cacheKey);
        if (gradient != null) {
            return gradient;
        }
        PointF startPoint = this.startPointAnimation.getValue();
        PointF endPoint = this.endPointAnimation.getValue();
        ColorGradient colorGradient = this.colorAnimation.getValue();
        int[] colors = colorGradient.getPositions();
        float[] positions = colorGradient.getColors();
        float startX = startPoint.x;
        float startY = startPoint.y;
        // Centered on the start point, with the distance to the end point as radius: start (0,0)
        // and end (3,4) give radius 5.
        RadialGradient gradient2 = new RadialGradient(startX, startY, (float) Math.hypot(endPoint.x - startX, endPoint.y - startY), colors, positions, Shader.TileMode.CLAMP);
        this.radialGradientCache.put(cacheKey, gradient2);
        return gradient2;
    }

    // Gradients are cached by the quantized progress of the point and color animations.
    private int getCacheKey() {
        // Each progress is multiplied by cacheSteps and rounded to the nearest step: with 10
        // steps, 0.47 becomes step 5.
        int startPointProgress = Math.round(this.startPointAnimation.getProgress() * this.cacheSteps);
        int endPointProgress = Math.round(this.endPointAnimation.getProgress() * this.cacheSteps);
        int colorProgress = Math.round(this.colorAnimation.getProgress() * this.cacheSteps);
        int hash = 17;
        // Terms are combined by position in base cacheSteps + 1, so distinct step combinations
        // give distinct keys. Example: 9 steps, start 5, end 3, color 0 gives
        // ((17 * 10 + 5) * 10 + 3) * 10 + 0 = 17530.
        hash = hash * (this.cacheSteps + 1) + startPointProgress;
        hash = hash * (this.cacheSteps + 1) + endPointProgress;
        hash = hash * (this.cacheSteps + 1) + colorProgress;
        return hash;
    }
}

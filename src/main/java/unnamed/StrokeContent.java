/*
 * Strokes a set of animated paths onto a canvas. The constructor builds keyframe animations for
 * opacity, width, dash intervals and an optional dash offset. It registers each with the layer and
 * listens to it, so any change invalidates the drawable. link must run before draw: it groups the
 * ContentItem2 paths that follow this node, splitting at each individually-mode MergePathsContent.
 * draw then sets alpha, width and dash on the paint and strokes each group whole or trimmed. The
 * path, transformedPath, pathMeasure and bounds objects are reused as scratch by every draw and
 * drawBounds call.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.RectF;
import android.support.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

abstract class StrokeContent implements KeyframeAnimation.Listener, CanvasDrawable {

    private final PathMeasure pathMeasure = new PathMeasure();
    private final Path path = new Path();
    private final Path transformedPath = new Path();
    private final RectF bounds = new RectF();
    /**
     * Filled only by link, so draw strokes nothing before link has run.
     */
    private final List<PathGroup> pathGroups = new ArrayList<>();

    final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final AnimationDrawable2 drawable;
    private final KeyframeAnimation<?, Integer> opacityAnimation;
    private final KeyframeAnimation<?, Float> widthAnimation;
    @Nullable
    private final KeyframeAnimation<?, Float> offsetAnimation;
    private final List<KeyframeAnimation<?, Float>> dashAnimations;
    /**
     * One slot per dash animation, refilled by applyDashPattern on each draw.
     */
    private final float[] dashPatternValues;

    StrokeContent(AnimationDrawable2 drawable, AnimationHost layer, Paint.Cap capType, Paint.Join joinType,
                  IntegerAnimatableValue opacityValue, FloatKeyframe widthValue, List<? extends FloatKeyframe> dashValues,
                  FloatKeyframe offsetValue) {
        this.drawable = drawable;

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(capType);
        paint.setStrokeJoin(joinType);

        opacityAnimation = opacityValue.getAnimation();
        widthAnimation = widthValue.createAnimatable();
        // A null offset value leaves no offset animation, and applyDashPattern then uses offset 0.
        if (offsetValue == null) {
            offsetAnimation = null;
        } else {
            offsetAnimation = offsetValue.createAnimatable();
        }

        dashAnimations = new ArrayList<>(dashValues.size());
        dashPatternValues = new float[dashValues.size()];
        for (int i = 0; i < dashValues.size(); i++) {
            dashAnimations.add(dashValues.get(i).createAnimatable());
        }

        layer.addAnimation(opacityAnimation);
        layer.addAnimation(widthAnimation);
        for (int i = 0; i < dashAnimations.size(); i++) {
            layer.addAnimation(dashAnimations.get(i));
        }
        if (offsetAnimation != null) {
            layer.addAnimation(offsetAnimation);
        }

        // Every animation reports to onUpdate, which invalidates the drawable so it redraws.
        opacityAnimation.addListener(this);
        widthAnimation.addListener(this);
        for (int i = 0; i < dashValues.size(); i++) {
            dashAnimations.get(i).addListener(this);
        }
        if (offsetAnimation != null) {
            offsetAnimation.addListener(this);
        }
    }

    @Override
    public void onUpdate() {
        drawable.invalidateSelf();
    }


    // Draw content
    // ********************************************************************************************
    @Override
    public void link(List<NamedNode> contentsBefore, List<NamedNode> contentsAfter) {
        MergePathsContent currentMergePaths = null;
        // Walking backwards, each match overwrites the last, so the individually-mode merge node
        // nearest the start of contentsBefore wins, and this stroke then listens to it.
        for (int i = contentsBefore.size() - 1; i >= 0; i--) {
            NamedNode content = contentsBefore.get(i);
            if (content instanceof MergePathsContent) {
                MergePathsContent mergePaths = (MergePathsContent) content;
                if (mergePaths.getType() == MergePathsModel.MergeMode.Individually) {
                    currentMergePaths = mergePaths;
                }
            }
        }
        if (currentMergePaths != null) {
            currentMergePaths.addListener(this);
        }

        PathGroup currentPathGroup = null;
        // Contents are walked from the end, so each group stores its paths in reverse, and draw
        // and drawTrimPath iterate backwards to restore order. For example, [A, M, B, C] with M in
        // individually mode gives one group holding C then B, keyed by the earlier merge node, and
        // a second group keyed by M holding A.
        for (int i = contentsAfter.size() - 1; i >= 0; i--) {
            NamedNode content = contentsAfter.get(i);
            if (content instanceof MergePathsContent
                    && ((MergePathsContent) content).getType() == MergePathsModel.MergeMode.Individually) {
                MergePathsContent mergePaths = (MergePathsContent) content;
                if (currentPathGroup != null) {
                    pathGroups.add(currentPathGroup);
                }
                currentPathGroup = new PathGroup(mergePaths);
                mergePaths.addListener(this);
            } else if (content instanceof ContentItem2) {
                // Nodes of any other type are ignored. A path met before any individually merge
                // node joins a group keyed by currentMergePaths, which may be null.
                if (currentPathGroup == null) {
                    currentPathGroup = new PathGroup(currentMergePaths);
                }
                currentPathGroup.contents.add((ContentItem2) content);
            }
        }
        if (currentPathGroup != null) {
            pathGroups.add(currentPathGroup);
        }
    }

    @Override
    public void draw(Canvas canvas, Matrix transform, int alpha) {
        // alpha runs 0–255 and the opacity animation runs 0–100. For example, alpha 255 with
        // opacity 50 gives (1 × 0.5) × 255 = 127.5, truncated to 127.
        int opacity = (int) ((((float) alpha / 255f) * opacityAnimation.getValue() / 100f) * 255);
        paint.setAlpha(opacity);
        // The width is multiplied by the factor PathMerger.getScale reads from transform. A zero
        // or negative result returns before the dash setup or any drawing.
        paint.setStrokeWidth(widthAnimation.getValue() * PathMerger.getScale(transform));
        if (paint.getStrokeWidth() <= 0) {
            return;
        }

        applyDashPattern(transform);

        for (int i = 0; i < pathGroups.size(); i++) {
            PathGroup pathGroup = pathGroups.get(i);

            // A group keyed by a merge node is drawn trimmed. Otherwise all its paths are
            // combined, transformed, and stroked in one drawPath call.
            if (pathGroup.trimPath != null) {
                drawTrimPath(canvas, pathGroup, transform);
            } else {
                path.reset();
                for (int j = pathGroup.contents.size() - 1; j >= 0; j--) {
                    path.addPath(pathGroup.contents.get(j).getPath(), transform);
                }
                canvas.drawPath(path, paint);
            }
        }
    }


    // Draw trimmed path
    // ********************************************************************************************
    private void drawTrimPath(Canvas canvas, PathGroup pathGroup, Matrix transform) {
        if (pathGroup.trimPath == null) {
            return;
        }
        path.reset();
        for (int i = pathGroup.contents.size() - 1; i >= 0; i--) {
            path.addPath(pathGroup.contents.get(i).getPath(), transform);
        }
        // After the first contour, the loop adds the length of every further contour, so
        // totalLength covers all contours of the combined path.
        pathMeasure.setPath(path, false);
        float totalLength = pathMeasure.getLength();
        while (pathMeasure.nextContour()) {
            totalLength += pathMeasure.getLength();
        }

        // The offset is a share of 360 of the total, and start and end are shares of 100, each
        // shifted by the offset. For example, total 200, offset 90, start 50 and end 100 give
        // startLength 150 and endLength 250.
        float offsetLength = totalLength * pathGroup.trimPath.getOffset().getValue() / 360f;
        float startLength = totalLength * pathGroup.trimPath.getStart().getValue() / 100f + offsetLength;
        float endLength = totalLength * pathGroup.trimPath.getEnd().getValue() / 100f + offsetLength;
        float currentLength = 0;
        for (int i = pathGroup.contents.size() - 1; i >= 0; i--) {
            transformedPath.set(pathGroup.contents.get(i).getPath());
            transformedPath.transform(transform);
            pathMeasure.setPath(transformedPath, false);
            float length = pathMeasure.getLength();
            // When end passes the total, the excess end - total wraps to the beginning. In that
            // example, the first 100-long path draws fractions 0 to 0.5.
            if (endLength > totalLength && endLength - totalLength < currentLength + length &&
                    currentLength < endLength - totalLength) {
                // Draw loop path
                float startValue = 0;
                if (startLength > totalLength) {
                    startValue = (startLength - totalLength) / length;
                }
                float endValue = Math.min((endLength - totalLength) / length, 1f);
                PathMerger.applyTrimPath(transformedPath, startValue,
                        endValue, 0);
                canvas.drawPath(transformedPath, paint);
            } else if (currentLength + length < startLength || currentLength > endLength) {
                // Don't show any of this path.
            } else if (currentLength + length <= endLength && startLength < currentLength) {
                // Show the whole path.
                canvas.drawPath(transformedPath, paint);
            } else {
                // Partial overlap: with total 200, start 50, end 150 and two 100-long paths, the
                // first path draws 0.5 to 1 and the second 0 to 0.5.
                float startValue = startLength < currentLength ? 0 : (startLength - currentLength) / length;
                float endValue = endLength > currentLength + length ? 1 : (endLength - currentLength) / length;
                PathMerger.applyTrimPath(transformedPath, startValue, endValue, 0);
                canvas.drawPath(transformedPath, paint);
            }
            currentLength += length;
        }
    }


    // Bounds
    // ********************************************************************************************
    @Override
    public void drawBounds(RectF requestedBounds, Matrix parentMatrix) {
        // Paths are added in list order and untrimmed, since only the combined extent matters
        // here.
        path.reset();
        for (int i = 0; i < pathGroups.size(); i++) {
            PathGroup pathGroup = pathGroups.get(i);
            for (int j = 0; j < pathGroup.contents.size(); j++) {
                path.addPath(pathGroup.contents.get(j).getPath(), parentMatrix);
            }
        }
        path.computeBounds(bounds, false);

        // Half the current width value is added on every side, then 1 more. For example, bounds
        // 10..50 with width 4 become 8..52 and are reported as 7..53.
        float width = widthAnimation.getValue();
        bounds.set(bounds.left - width / 2f, bounds.top - width / 2f,
                bounds.right + width / 2f, bounds.bottom + width / 2f);
        requestedBounds.set(bounds);
        // Add padding to account for rounding errors.
        requestedBounds.set(requestedBounds.left - 1,
                requestedBounds.top - 1,
                requestedBounds.right + 1,
                requestedBounds.bottom + 1);
    }


    // Dash pattern
    // ********************************************************************************************
    private void applyDashPattern(Matrix parentMatrix) {
        // Without dash animations the paint's path effect is left untouched.
        if (dashAnimations.isEmpty()) {
            return;
        }

        float scale = PathMerger.getScale(parentMatrix);
        for (int i = 0; i < dashAnimations.size(); i++) {
            dashPatternValues[i] = dashAnimations.get(i).getValue();
            // Even slots are dashes and odd slots are gaps. For example, [0.5, 0, 6, 3] at scale 2
            // become [2, 0.2, 12, 6].
            if (i % 2 == 0) {
                // Dash lengths are kept at 1 or more.
                if (dashPatternValues[i] < 1f) {
                    dashPatternValues[i] = 1f;
                }
            } else {
                // Gap lengths are kept at 0.1 or more.
                if (dashPatternValues[i] < 0.1f) {
                    dashPatternValues[i] = 0.1f;
                }
            }
            dashPatternValues[i] *= scale;
        }
        // A new DashPathEffect is built on every draw from the refilled array, with the offset
        // passed as animated.
        float offset = offsetAnimation == null ? 0 : offsetAnimation.getValue();
        paint.setPathEffect(new DashPathEffect(dashPatternValues, offset));
    }


    // Content Group
    // ********************************************************************************************
    static final class PathGroup {
        private final List<ContentItem2> contents = new ArrayList<>();
        /**
         * Null for a group collected before any individually merge node when contentsBefore had
         * none; such a group is stroked whole.
         */
        @Nullable private final MergePathsContent trimPath;

        private PathGroup(@Nullable MergePathsContent trimPath) {
            this.trimPath = trimPath;
        }
    }
}

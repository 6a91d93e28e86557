/*
 * Animated rounded-rectangle shape that rebuilds its outline from position, size and corner-radius
 * keyframe animations. The constructor registers the three animations with the host and listens to
 * them. Any update marks the cached path dirty and invalidates the drawable. link picks up a
 * simultaneous merge-paths node, whose updates also mark it dirty, and getPath applies its
 * trimming after building the outline.
 */
package unnamed;

import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.support.annotation.Nullable;

import java.util.List;

class RoundRectContent implements KeyframeAnimation.Listener, ContentItem2 {
    private final Path path = new Path();
    private final RectF rect = new RectF();
    private final String name;
    private final AnimationDrawable2 drawable;
    private final KeyframeAnimation<?, PointF> positionAnimation;
    private final KeyframeAnimation<?, PointF> sizeAnimation;
    private final KeyframeAnimation<?, Float> cornerAnimation;
    @Nullable private MergePathsContent trimPath;
    /**
     * False after any animation update. getPath rebuilds only then and otherwise returns the
     * cached path object.
     */
    private boolean pathValid;

    RoundRectContent(AnimationDrawable2 drawable, AnimationHost host,
                     RectangleShape rectShape) {
        this.name = rectShape.getName();
        this.drawable = drawable;
        this.positionAnimation = rectShape.getPosition().createAnimation();
        this.sizeAnimation = rectShape.getSize().createAnimation();
        this.cornerAnimation = rectShape.getCornerRadius().createAnimation();

        host.addAnimation(positionAnimation);
        host.addAnimation(sizeAnimation);
        host.addAnimation(cornerAnimation);

        positionAnimation.addListener(this);
        sizeAnimation.addListener(this);
        cornerAnimation.addListener(this);
    }

    @Override public String name() {
        return name;
    }

    @Override public void onUpdate() {
        markDirty();
    }

    private void markDirty() {
        pathValid = false;
        drawable.invalidateSelf();
    }

    @Override public void link(List<NamedNode> widgets, List<NamedNode> affectWidgets) {
        for (int i = 0; i < widgets.size(); i++) {
            NamedNode widget = widgets.get(i);
            if (widget instanceof MergePathsContent) {
                MergePathsContent mpc = (MergePathsContent) widget;
                if (mpc.getMergeMode() == MergePathsModel.MergeMode.Simultaneously) {
                    // If several nodes qualify, the last one in the list is kept, though each of
                    // them gets this as a listener.
                    trimPath = mpc;
                    trimPath.addListener(this);
                }
            }
        }
    }

    @Override public Path getPath() {
        if (pathValid) {
            return path;
        }

        path.reset();
        PointF size = sizeAnimation.getValue();
        float halfWidth = size.x / 2f;
        float halfHeight = size.y / 2f;
        float radius = cornerAnimation == null ? 0f : cornerAnimation.getValue();

        // Clamp so that opposite arcs cannot overlap. Example: size 100 by 40 with radius 30 gives
        // half sizes 50 and 20, so radius becomes 20 and the short sides turn into full
        // semicircles.
        if (radius > Math.min(halfWidth, halfHeight)) {
            radius = Math.min(halfWidth, halfHeight);
        }

        PointF position = positionAnimation.getValue();
        // Traced for position (0,0), size 100 by 40 and radius 10: the path starts at (50,-10) on
        // the right edge, goes down to (50,10), arcs to (40,20), then runs along the bottom toward
        // the left. Each arc sits in a square of side 2r in its corner.
        path.moveTo(position.x + halfWidth, position.y - halfHeight + radius);
        path.lineTo(position.x + halfWidth, position.y + halfHeight - radius);
        if (radius > 0) {
            rect.set(position.x + halfWidth - 2 * radius, position.y + halfHeight - 2 * radius,
                    position.x + halfWidth, position.y + halfHeight);
            // forceMoveTo false joins the arc to the current point with a line, keeping a single
            // contour.
            path.arcTo(rect, 0, 90, false);
        }
        path.lineTo(position.x - halfWidth + radius, position.y + halfHeight);
        if (radius > 0) {
            rect.set(position.x - halfWidth, position.y + halfHeight - 2 * radius,
                    position.x - halfWidth + 2 * radius, position.y + halfHeight);
            path.arcTo(rect, 90, 90, false);
        }
        path.lineTo(position.x - halfWidth, position.y - halfHeight + radius);
        if (radius > 0) {
            rect.set(position.x - halfWidth, position.y - halfHeight, position.x - halfWidth + 2 * radius,
                    position.y - halfHeight + 2 * radius);
            path.arcTo(rect, 180, 90, false);
        }
        path.lineTo(position.x + halfWidth - radius, position.y - halfHeight);
        if (radius > 0) {
            rect.set(position.x + halfWidth - 2 * radius, position.y - halfHeight,
                    position.x + halfWidth, position.y - halfHeight + radius * 2);
            path.arcTo(rect, 270, 90, false);
        }
        path.close();

        // Trimming runs after close so it acts on the whole outline, and the trimmed result is
        // what gets cached.
        PathMerger.applyTrimPath(path, trimPath);

        pathValid = true;
        return path;
    }
}

/*
 * Draws an ellipse as a Path whose size and position come from keyframe animations created from
 * the shape item and registered with the layer. The path is cached: getPath rebuilds it only when
 * dirty is false. Any update of size, position or the linked merge-paths content clears the flag
 * and invalidates the drawable.
 */
package unnamed;

import android.graphics.Path;
import android.graphics.PointF;
import android.support.annotation.Nullable;

import java.util.List;

class EllipseContent implements KeyframeAnimation.Listener, ContentItem2 {
  private final AnimationDrawable2 lottieDrawable;
  private final Path path = new Path();
  private final KeyframeAnimation<?, PointF> position;
  private final KeyframeAnimation<?, PointF> size;
  private final String name;
  /**
   * True means path holds the current shape and getPath returns it as is; markDirty sets it false
   * to force a rebuild.
   */
  private boolean dirty;

  @Nullable private MergePathsContent trimPath;

  EllipseContent(AnimationDrawable2 lottieDrawable, AnimationHost layer,
      ShapeItem ellipse) {
    this.name = ellipse.getName();
    this.lottieDrawable = lottieDrawable;
    this.size = ellipse.getScale().createAnimation();
    this.position = ellipse.getPosition().createAnimation();
    layer.addAnimation(this.size);
    layer.addAnimation(this.position);

    this.size.addListener(this);
    this.position.addListener(this);
  }

  @Override public void onUpdate() {
    markDirty();
  }

  private void markDirty() {
    dirty = false;
    lottieDrawable.invalidateSelf();
  }

  @Override public void link(List<NamedNode> contentsBefore,
      List<NamedNode> contentsAfter) {
    // Only contents before this one are checked; if several use Simultaneously mode, the last one
    // is kept, though each of them gets this listener.
    for (int i = 0; i < contentsBefore.size(); i++) {
      NamedNode content = contentsBefore.get(i);
      if (content instanceof MergePathsContent) {
        MergePathsContent mergePaths = (MergePathsContent) content;
        if (mergePaths.getMode() == MergePathsModel.MergeMode.Simultaneously) {
          this.trimPath = mergePaths;
          this.trimPath.addListener(this);
        }
      }
    }
  }

  @Override public String name() {
    return name;
  }

  @Override public Path getPath() {
    if (dirty) {
      return path;
    }

    path.reset();
    // The ellipse is built around the origin, then moved to position. Example: size (100, 60)
    // gives w 50, h 30 and control offsets of about 27.6 and 16.6; the curves run from the top (0,
    // -30) through right, bottom and left back to the top.
    PointF size = this.size.getValue();
    float w = size.x / 2f;
    float h = size.y / 2f;
    // 0.55228 places the control points so each cubic curve approximates a quarter ellipse.
    float controlPointOffsetX = w * 0.55228f;
    float controlPointOffsetY = h * 0.55228f;

    path.reset();
    path.moveTo(0, -h);
    path.cubicTo(0 + controlPointOffsetX, -h, w, 0 - controlPointOffsetY, w, 0);
    path.cubicTo(w, 0 + controlPointOffsetY, 0 + controlPointOffsetX, h, 0, h);
    path.cubicTo(0 - controlPointOffsetX, h, -w, 0 + controlPointOffsetY, -w, 0);
    path.cubicTo(-w, 0 - controlPointOffsetY, 0 - controlPointOffsetX, -h, 0, -h);
    PointF position = this.position.getValue();
    path.offset(position.x, position.y);
    path.close();
    PathMerger.apply(path, trimPath);
    dirty = true;
    return path;
  }
}

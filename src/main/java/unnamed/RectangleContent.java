package unnamed;

import android.graphics.Path;
import android.graphics.PointF;
import android.support.annotation.Nullable;

import java.util.List;

/**
 * The path of a square-cornered rectangle around the animated position, cut by the Simultaneously
 * trim before it. The path is cached until an animation or the trim changes.
 */
class RectangleContent implements KeyframeAnimation.Listener, ContentItem2 {
  private final Path path = new Path();
  private final String name;
  private final AnimationDrawable2 drawable;
  private final KeyframeAnimation<?, PointF> positionAnimation;
  private final KeyframeAnimation<?, PointF> sizeAnimation;
  @Nullable private MergePathsContent trimPath;
  private boolean pathValid;

  RectangleContent(AnimationDrawable2 drawable, AnimationHost layer, RectangleModel rectangle) {
    name = rectangle.getName();
    this.drawable = drawable;
    positionAnimation = rectangle.getPosition().createAnimation();
    sizeAnimation = rectangle.getSize().createAnimation();
    layer.addAnimation(positionAnimation);
    layer.addAnimation(sizeAnimation);
    positionAnimation.addListener(this);
    sizeAnimation.addListener(this);
  }

  @Override public void onUpdate() {
    pathValid = false;
    drawable.invalidateSelf();
  }

  @Override public void link(List<NamedNode> contentsBefore, List<NamedNode> contentsAfter) {
    for (int i = 0; i < contentsBefore.size(); i++) {
      NamedNode content = contentsBefore.get(i);
      if (content instanceof MergePathsContent
          && ((MergePathsContent) content).getType() == MergePathsModel.MergeMode.Simultaneously) {
        trimPath = (MergePathsContent) content;
        trimPath.addListener(this);
      }
    }
  }

  @Override public String name() {
    return name;
  }

  @Override public Path getPath() {
    if (pathValid) {
      return path;
    }
    path.reset();
    PointF size = sizeAnimation.getValue();
    PointF position = positionAnimation.getValue();
    float halfWidth = size.x / 2f;
    float halfHeight = size.y / 2f;
    // Clockwise from the top right corner, like the rounded rectangle.
    path.moveTo(position.x + halfWidth, position.y - halfHeight);
    path.lineTo(position.x + halfWidth, position.y + halfHeight);
    path.lineTo(position.x - halfWidth, position.y + halfHeight);
    path.lineTo(position.x - halfWidth, position.y - halfHeight);
    path.close();
    PathMerger.applyTrimPath(path, trimPath);
    pathValid = true;
    return path;
  }
}

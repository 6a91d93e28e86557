package unnamed;

import android.graphics.Path;
import android.graphics.PointF;

/**
 * The path of a square-cornered rectangle around the animated position, cut by the Simultaneously
 * trim before it. The path is cached until an animation or the trim changes.
 */
class RectangleContent extends TrimmedPathContent {
  private final KeyframeAnimation<?, PointF> positionAnimation;
  private final KeyframeAnimation<?, PointF> sizeAnimation;

  RectangleContent(AnimationDrawable2 drawable, AnimationHost layer, RectangleModel rectangle) {
    super(drawable, rectangle.getName());
    positionAnimation = listen(layer, rectangle.getPosition().createAnimation());
    sizeAnimation = listen(layer, rectangle.getSize().createAnimation());
  }

  @Override void buildPath(Path path) {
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
  }
}

package unnamed;

import android.graphics.Path;

/**
 * The animated outline of a shape, cut by the Simultaneously trim that comes before it. The path
 * is cached until the outline or the trim changes.
 */
class TrimPathContent extends TrimmedPathContent {
  private final KeyframeAnimation<?, Path> shapeAnimation;

  TrimPathContent(AnimationDrawable2 drawable, AnimationHost layer, ShapeTrimPathModel shape) {
    super(drawable, shape.getName());
    shapeAnimation = listen(layer, shape.getShapePath().getSource());
  }

  @Override void buildPath(Path path) {
    path.set(shapeAnimation.getValue());
    path.setFillType(Path.FillType.EVEN_ODD);
  }
}

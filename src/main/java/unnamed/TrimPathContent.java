package unnamed;

import android.graphics.Path;
import android.support.annotation.Nullable;

import java.util.List;

/**
 * The animated outline of a shape, cut by the Simultaneously trim that comes before it. The path
 * is cached until the outline or the trim changes.
 */
class TrimPathContent implements KeyframeAnimation.Listener, ContentItem2 {
  private final Path path = new Path();
  private final String name;
  private final AnimationDrawable2 drawable;
  private final KeyframeAnimation<?, Path> shapeAnimation;
  @Nullable private MergePathsContent trimPath;
  private boolean pathValid;

  TrimPathContent(AnimationDrawable2 drawable, AnimationHost layer, ShapeTrimPathModel shape) {
    name = shape.getName();
    this.drawable = drawable;
    shapeAnimation = shape.getShapePath().getSource();
    layer.addAnimation(shapeAnimation);
    shapeAnimation.addListener(this);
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
    path.set(shapeAnimation.getValue());
    path.setFillType(Path.FillType.EVEN_ODD);
    PathMerger.applyTrimPath(path, trimPath);
    pathValid = true;
    return path;
  }
}

package unnamed;

import android.graphics.Path;
import android.support.annotation.Nullable;

import java.util.List;

/**
 * A shape's path, cut by the Simultaneously trim that comes before it. The path is cached until an
 * animation of the shape or the trim changes; a subclass draws the shape into the emptied path.
 */
abstract class TrimmedPathContent implements KeyframeAnimation.Listener, ContentItem2 {
  private final Path path = new Path();
  private final String name;
  private final AnimationDrawable2 drawable;
  @Nullable private MergePathsContent trimPath;
  private boolean pathValid;

  TrimmedPathContent(AnimationDrawable2 drawable, String name) {
    this.name = name;
    this.drawable = drawable;
  }

  /** Adds the animation to the layer and listens to it. */
  <A extends KeyframeAnimation<?, ?>> A listen(AnimationHost layer, A animation) {
    layer.addAnimation(animation);
    animation.addListener(this);
    return animation;
  }

  abstract void buildPath(Path path);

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
    buildPath(path);
    PathMerger.applyTrimPath(path, trimPath);
    pathValid = true;
    return path;
  }
}

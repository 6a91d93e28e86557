package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The animated trim of a shape group. Paths before it read its start, end and offset; it passes
 * every change on to its listeners.
 */
class MergePathsContent implements NamedNode, KeyframeAnimation.Listener {
  private final String name;
  private final List<KeyframeAnimation.Listener> listeners = new ArrayList<>();
  private final MergePathsModel.MergeMode mergeMode;
  private final KeyframeAnimation<?, Float> startAnimation;
  private final KeyframeAnimation<?, Float> endAnimation;
  private final KeyframeAnimation<?, Float> offsetAnimation;

  MergePathsContent(AnimationHost layer, MergePathsModel trimPath) {
    name = trimPath.getName();
    mergeMode = trimPath.getMergeMode();
    startAnimation = trimPath.getStart().createAnimatable();
    endAnimation = trimPath.getEnd().createAnimatable();
    offsetAnimation = trimPath.getOffset().createAnimatable();

    layer.addAnimation(startAnimation);
    layer.addAnimation(endAnimation);
    layer.addAnimation(offsetAnimation);

    startAnimation.addListener(this);
    endAnimation.addListener(this);
    offsetAnimation.addListener(this);
  }

  @Override public void onUpdate() {
    for (int i = 0; i < listeners.size(); i++) {
      listeners.get(i).onUpdate();
    }
  }

  /** A trim takes nothing from the contents around it. */
  @Override public void link(List<NamedNode> contentsBefore, List<NamedNode> contentsAfter) {
  }

  @Override public String name() {
    return name;
  }

  void addListener(KeyframeAnimation.Listener listener) {
    listeners.add(listener);
  }

  MergePathsModel.MergeMode getMergeMode() {
    return mergeMode;
  }

  MergePathsModel.MergeMode getType() {
    return mergeMode;
  }

  MergePathsModel.MergeMode getMode() {
    return mergeMode;
  }

  KeyframeAnimation<?, Float> getStart() {
    return startAnimation;
  }

  KeyframeAnimation<?, Float> getEnd() {
    return endAnimation;
  }

  KeyframeAnimation<?, Float> getOffset() {
    return offsetAnimation;
  }
}

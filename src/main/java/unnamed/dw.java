package unnamed;

import java.util.List;

/**
 * A keyframe animation over dv keyframes; subclasses give the value between a keyframe's ends in a.
 */
abstract class dw<K> extends ExpandableGroupBase<K> {

  dw(List<? extends dv<K>> keyframes) {
    super(keyframes);
  }

  @SuppressWarnings("unchecked")
  @Override K interpolateValue(ExpandableGroup<K> keyframe, float interpolatedProgress) {
    return (K) a((dv<K>) keyframe, interpolatedProgress);
  }

  abstract Object a(dv<K> keyframe, float keyframeProgress);
}

package unnamed;

import java.util.List;

/**
 * A keyframe animation over StartEndKeyframe keyframes; subclasses give the value between a
 * keyframe's ends in interpolate.
 */
abstract class StartEndKeyframeAnimation<K> extends ExpandableGroupBase<K> {

  StartEndKeyframeAnimation(List<? extends StartEndKeyframe<K>> keyframes) {
    super(keyframes);
  }

  @SuppressWarnings("unchecked")
  @Override K interpolateValue(ExpandableGroup<K> keyframe, float interpolatedProgress) {
    return (K) interpolate((StartEndKeyframe<K>) keyframe, interpolatedProgress);
  }

  abstract Object interpolate(StartEndKeyframe<K> keyframe, float keyframeProgress);
}

/*
 * Animates Integer keyframes. interpolateValue forwards to interpolate, which requires both the
 * start value and the end value, then blends their int values with MathUtils.lerp by
 * keyframeProgress.
 */
package unnamed;

import java.util.List;

class IntegerKeyframeAnimation extends ExpandableGroupBase {
  @Override
  Object interpolateValue(ExpandableGroup keyframe, float keyframeProgress) {
    return interpolate(keyframe, keyframeProgress);
  }

  IntegerKeyframeAnimation(List<ExpandableGroup> keyframes) {
    super(keyframes);
  }

  Integer interpolate(ExpandableGroup<Integer> keyframe, float keyframeProgress) {
    // A keyframe missing either end fails fast with IllegalStateException instead of a
    // NullPointerException during unboxing.
    if (keyframe.startValue == null || keyframe.endValue == null) {
      throw new IllegalStateException("Missing values for keyframe.");
    }
    return MathUtils.lerp(keyframe.startValue.intValue(), keyframe.endValue.intValue(), keyframeProgress);
  }
}

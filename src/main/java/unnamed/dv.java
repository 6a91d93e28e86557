package unnamed;

import android.support.annotation.Nullable;

/**
 * A keyframe as the color animation cw reads it: a_4 is the start value and b the end value.
 */
class dv<T> extends ExpandableGroup<T> {
  @Nullable final T a_4;
  @Nullable final T b;

  dv(ExpandableGroup<T> keyframe) {
    super(keyframe.context, keyframe.startValue, keyframe.endValue, keyframe.interpolator,
        keyframe.startFrame, keyframe.endFrame);
    this.a_4 = keyframe.startValue;
    this.b = keyframe.endValue;
  }
}

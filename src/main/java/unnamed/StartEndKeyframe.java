package unnamed;

import android.support.annotation.Nullable;

/**
 * A keyframe as ColorKeyframeAnimation reads it, with its end values in start and end.
 */
class StartEndKeyframe<T> extends ExpandableGroup<T> {
  @Nullable final T start;
  @Nullable final T end;

  StartEndKeyframe(ExpandableGroup<T> keyframe) {
    super(keyframe.context, keyframe.startValue, keyframe.endValue, keyframe.interpolator,
        keyframe.startFrame, keyframe.endFrame);
    this.start = keyframe.startValue;
    this.end = keyframe.endValue;
  }
}

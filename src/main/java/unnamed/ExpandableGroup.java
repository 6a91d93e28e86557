package unnamed;

import android.support.annotation.Nullable;
import android.view.animation.Interpolator;

/**
 * One keyframe: a value at startFrame that moves to endValue by endFrame along the interpolator.
 * Frames are turned into progress (0..1) over the animation's duration.
 *
 * @param <T> value type
 */
class ExpandableGroup<T> {
  final AnimationContext context;
  @Nullable final T startValue;
  @Nullable final T endValue;
  @Nullable final Interpolator interpolator;
  final float startFrame;
  /** Null until the next keyframe is known; a null end frame runs to the end of the animation. */
  @Nullable Float endFrame;

  private float startProgress = Float.MIN_VALUE;
  private float endProgress = Float.MIN_VALUE;

  ExpandableGroup(AnimationContext context, @Nullable T startValue, @Nullable T endValue,
      @Nullable Interpolator interpolator, float startFrame, @Nullable Float endFrame) {
    this.context = context;
    this.startValue = startValue;
    this.endValue = endValue;
    this.interpolator = interpolator;
    this.startFrame = startFrame;
    this.endFrame = endFrame;
  }

  float getStartProgress() {
    if (startProgress == Float.MIN_VALUE) {
      startProgress = (startFrame - context.getStartFrame()) / context.getDurationFrames();
    }
    return startProgress;
  }

  float getEndProgress() {
    if (endProgress == Float.MIN_VALUE) {
      if (endFrame == null) {
        endProgress = 1f;
      } else {
        float durationProgress = (endFrame - startFrame) / context.getDurationFrames();
        endProgress = getStartProgress() + durationProgress;
      }
    }
    return endProgress;
  }

  /** A keyframe without an interpolator holds its value. */
  boolean isStatic() {
    return interpolator == null;
  }

  boolean containsProgress(float progress) {
    return progress >= getStartProgress() && progress < getEndProgress();
  }

  @Override public String toString() {
    return "Keyframe{startValue=" + startValue + ", endValue=" + endValue + ", startFrame="
        + startFrame + ", endFrame=" + endFrame + ", interpolator=" + interpolator + '}';
  }
}

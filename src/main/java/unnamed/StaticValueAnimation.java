package unnamed;

import java.util.Collections;

/**
 * An animation without keyframes that always gives one value, whatever the progress.
 */
class StaticValueAnimation<T> extends ExpandableGroupBase<T> {
  private final T value;

  /**
   * Takes the value untyped, since raw value holders pass their initial value as an Object.
   */
  @SuppressWarnings("unchecked")
  StaticValueAnimation(Object value) {
    super(Collections.<ExpandableGroup<T>>emptyList());
    this.value = (T) value;
  }

  /** Progress changes nothing, so listeners are not told. */
  @Override void setProgress(float progress) {
  }

  @Override public T getValue() {
    return value;
  }

  @Override T interpolateValue(ExpandableGroup<T> keyframe, float interpolatedProgress) {
    return value;
  }
}

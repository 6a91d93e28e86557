/*
 * Holds an initial value and a list of keyframe groups. get returns the initial value passed
 * through convert, and the groups are only checked for presence and printed.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * 值持有器。持有对象的初始值及关键帧列表。
 */
abstract class ValueHolder<V, O> implements ValueProvider<O> {

  final List<ExpandableGroup<V>> values;
  final V initialValue;

  ValueHolder(V value){
    // Uses an immutable empty list, so hasValues returns false.
    this(Collections.<ExpandableGroup<V>>emptyList(), value);
  }

  ValueHolder(List<ExpandableGroup<V>> values, V initialValue) {
    this.values = values;
    this.initialValue = initialValue;
  }

  /**
   * Returns the value unchanged through an unchecked cast unless a subclass overrides it.
   */
  O convert(V value) {
    return (O) value;
  }

  public boolean hasValues() {
    return !values.isEmpty();
  }

  public O get() {
    return convert(initialValue);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("parseInitialValue=").append(initialValue);
    if (!values.isEmpty()) {
      sb.append(", values=").append(Arrays.toString(values.toArray()));
    }
    return sb.toString();
  }

}

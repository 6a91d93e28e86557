package unnamed;

import android.support.annotation.Nullable;

import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reads an animatable property: its "k" entry is either a list of keyframes or a single value.
 *
 * @param <T> value type
 */
class KeyframeParser<T> {
  @Nullable private final JSONObject json;
  private final float scale;
  private final AnimationContext context;
  private final ValueProvider.ValueCreator<T> valueCreator;

  private KeyframeParser(@Nullable JSONObject json, float scale, AnimationContext context,
      ValueProvider.ValueCreator<T> valueCreator) {
    this.json = json;
    this.scale = scale;
    this.context = context;
    this.valueCreator = valueCreator;
  }

  static <T> KeyframeParser<T> create(@Nullable JSONObject json, float scale,
      AnimationContext context, ValueProvider.ValueCreator<T> valueCreator) {
    return new KeyframeParser<>(json, scale, context, valueCreator);
  }

  static <T> KeyframeParser<T> parse(@Nullable JSONObject json, float scale,
      AnimationContext context, ValueProvider.ValueCreator<T> valueCreator) {
    return create(json, scale, context, valueCreator);
  }

  /**
   * With keyframes, the initial value is the first keyframe's start; without, it is the "k"
   * value. A null json gives no keyframes and a null initial value.
   */
  Result<T> parseJson() {
    List<ExpandableGroup<T>> keyframes = parseKeyframes();
    T initialValue = parseInitialValue(keyframes);
    return new Result<>(keyframes, initialValue);
  }

  Result<T> build() {
    return parseJson();
  }

  private List<ExpandableGroup<T>> parseKeyframes() {
    if (json != null) {
      Object k = json.opt("k");
      if (hasKeyframes(k)) {
        return KeyframeFactory.parseKeyframes((JSONArray) k, context, scale, valueCreator);
      }
    }
    return Collections.emptyList();
  }

  @Nullable private T parseInitialValue(List<ExpandableGroup<T>> keyframes) {
    if (json == null) {
      return null;
    }
    if (!keyframes.isEmpty()) {
      return keyframes.get(0).startValue;
    }
    return valueCreator.create(json.opt("k"), scale);
  }

  /** Keyframes are a JSON array whose first entry is an object with a frame "t". */
  private static boolean hasKeyframes(Object k) {
    if (!(k instanceof JSONArray)) {
      return false;
    }
    Object first = ((JSONArray) k).opt(0);
    return first instanceof JSONObject && ((JSONObject) first).has("t");
  }

  /**
   * The parsed keyframes and initial value. values is keyframes and value is initialValue, under
   * the names some readers use.
   */
  static class ParseResult<T> {
    final List<ExpandableGroup<T>> keyframes;
    final List<ExpandableGroup<T>> values;
    @Nullable final T initialValue;
    @Nullable final T value;

    ParseResult(List<ExpandableGroup<T>> keyframes, @Nullable T initialValue) {
      this.keyframes = keyframes;
      this.values = keyframes;
      this.initialValue = initialValue;
      this.value = initialValue;
    }
  }

  static class Result<T> extends ParseResult<T> {
    Result(List<ExpandableGroup<T>> keyframes, @Nullable T initialValue) {
      super(keyframes, initialValue);
    }
  }
}

package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * An animated ARGB color. Colors between keyframes are blended by ColorKeyframeAnimation.
 */
class ColorKeyframes extends ValueHolder<Integer, Integer> {

  private ColorKeyframes(List<ExpandableGroup<Integer>> keyframes, Integer initialValue) {
    super(keyframes, initialValue);
  }

  @Override public KeyframeAnimation<?, Integer> getSource() {
    return createAnimation();
  }

  @Override public ExpandableGroupBase<Integer> createAnimation() {
    if (!hasValues()) {
      return new StaticValueAnimation<>(initialValue);
    }
    List<StartEndKeyframe<Integer>> keyframes = new ArrayList<>(values.size());
    for (int i = 0; i < values.size(); i++) {
      keyframes.add(new StartEndKeyframe<>(values.get(i)));
    }
    return new ColorKeyframeAnimation(keyframes);
  }

  static final class Factory {
    private Factory() {
    }

    /** Colors are read unscaled by JsonColorEvaluator. */
    @SuppressWarnings("unchecked")
    static ColorKeyframes parse(JSONObject json, AnimationContext context) {
      KeyframeParser.Result<Integer> result =
          KeyframeParser.parse(json, 1f, context, JsonColorEvaluator.INSTANCE).build();
      return new ColorKeyframes(result.keyframes, result.initialValue);
    }
  }
}

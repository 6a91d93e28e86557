package unnamed;

import java.util.List;

import org.json.JSONObject;

/**
 * An animated integer, such as an opacity in percent, read by Parser.parse. Its animation is typed.
 */
class AnimatedInteger extends IntegerAnimatableValue {

  @SuppressWarnings("unchecked")
  private AnimatedInteger(List values, Integer initialValue) {
    super(values, initialValue);
  }

  @Override public ExpandableGroupBase<Integer> createAnimation() {
    return getAnimation();
  }

  static final class Parser {
    private Parser() {
    }

    static AnimatedInteger parse(JSONObject json, AnimationContext context) {
      IntegerAnimatableValue value = IntegerAnimationParser.parse(json, context);
      return new AnimatedInteger(value.values, (Integer) value.initialValue);
    }
  }
}

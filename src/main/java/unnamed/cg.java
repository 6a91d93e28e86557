package unnamed;

import java.util.List;

import org.json.JSONObject;

/**
 * An animated integer, such as an opacity in percent, read by a.a. Its animation is typed.
 */
class cg extends IntegerAnimatableValue {

  @SuppressWarnings("unchecked")
  private cg(List values, Integer initialValue) {
    super(values, initialValue);
  }

  @Override public ExpandableGroupBase<Integer> createAnimation() {
    return getAnimation();
  }

  static final class a {
    private a() {
    }

    static cg a(JSONObject json, AnimationContext context) {
      IntegerAnimatableValue value = IntegerAnimationParser.parse(json, context);
      return new cg(value.values, (Integer) value.initialValue);
    }
  }
}
